package com.belroria.dominion.outage.domain

import java.util.Date

/**
 * Represents the authentication credentials in the system.
 */
data class AuthCredentials(
    var authToken: String?,
    var tokenType: String?,


    var accountId: String?,
    var pin: String?,


    var expirationDate: Date?,
    var keepMeLoggedIn: Boolean = true
)
