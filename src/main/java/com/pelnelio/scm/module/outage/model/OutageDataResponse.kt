/*
 * Holds nullable current and planned outage lists plus a last-updated string, serializable as one
 * object.
 */
package com.pelnelio.scm.module.outage.model

import java.io.Serializable

class OutageDataResponse : Serializable {
    var currentOutageList: ArrayList<OutageData>? = null
    var plannedOutageList: ArrayList<OutageData>? = null
    var lastUpdatedDate: String = ""
}
