/*
 * Holds an access token with its token type and an integer expiresIn value.
 */
package com.belroria.dominion.outage.domain

data class LoginResponse(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Int
)
