/*
 * Pairs a master ID with a last-updated value that may be null.
 */
package com.pelnelio.scm.application.data.database.entities

class LastUpdatedApiData {
    var masterID: String = ""

    var lastUpdated: String? = ""
}
