/*
 * Holds a single string field for a wallet reassociation status.
 */
package com.pelnelio.scm.module.registration.view

class ProfileClaim {
    var wallet_reassociation_status: String = ""

}
