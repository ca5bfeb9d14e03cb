/*
 * A Serializable value that holds an access token, its expiry, the account id, the PIN and the
 * login choice.
 */
package com.belroria.dominion.outage.presentation.model

import java.io.Serializable

data class AuthCredentials(
    val accessToken: String,
    val expiresIn: Int,
    val accountId: String,
    val pin: String,
    val keepMeLoggedIn: Boolean
): Serializable
