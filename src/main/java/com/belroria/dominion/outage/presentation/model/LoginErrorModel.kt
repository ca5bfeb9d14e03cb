/*
 * Wraps a single login error message string, compared by value.
 */
package com.belroria.dominion.outage.presentation.model

data class LoginErrorModel(
    val error: String
)
