/*
 * Holds mutable login input; storeCredentials is true unless a caller passes false.
 */
package com.belroria.dominion.outage.domain

data class LoginBody(
    var accountId: String,
    var pin: String,
    var keepMeLoggedIn: Boolean,
    var storeCredentials: Boolean = true,
    )
