/*
 * Holds the display strings for an account-number and PIN lookup form, including its hints,
 * validation errors and response-error texts, as one immutable value.
 */
package com.belroria.dominion.outage.presentation.model

data class AddressLookup(
    val accountNumberDescription: String,
    val accountNumberError: String,
    val accountNumberHint: String,
    val button: String,
    val description: String,
    val keepMeLoggedInDescription: String,
    val pinError: String,
    val pinHint: String,
    val responseError: String,
    val responseErrorButton: String,
    val responseErrorButton2: String,
    val responseErrorDescription: String,
    val title: String
)
