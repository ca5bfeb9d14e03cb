/*
 * Pairs a username and password as plain strings, compared by value.
 */
package com.belroria.dominion.outage.presentation.model

data class LoginModel(
    val username: String,
    val password: String
)
