/*
 * Bundles fourteen immutable, non-null strings into one value; no field has a default, so every
 * caller must supply all fourteen, named or in declaration order.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class OnBoarding3(
    val title: String,
    val description: String,
    val accountNumberHint: String,
    val accountNumberDescription: String,
    val pinHint: String,
    val keepMeLoggedInDescriptionLabel: String,
    val button: String,
    val skip: String,
    val accountNumberError: String,
    val pinError: String,
    val responseError: String,
    val responseErrorDescription: String,
    val responseErrorButton: String,
    val responseErrorButton2: String
)
