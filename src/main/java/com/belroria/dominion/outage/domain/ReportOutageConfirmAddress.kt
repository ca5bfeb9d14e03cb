/*
 * Immutable holder of thirteen required strings, with data-class equality and copy; no field has a
 * default, so every value must be supplied.
 */
package com.belroria.dominion.outage.domain

data class ReportOutageConfirmAddress(
    val addressAssociatedWith: String,
    val button: String,
    val description: String,
    val downedPowerLines: String,
    val responseError: String,
    val responseErrorButton: String,
    val responseErrorButton2: String,
    val responseErrorDescription: String,
    val retryButton: String,
    val retryDescription: String,
    val title: String,
    val helpPhoneNumberText: String,
    val helpPhoneNumber: String
)
