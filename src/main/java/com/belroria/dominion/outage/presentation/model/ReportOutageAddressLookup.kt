package com.belroria.dominion.outage.presentation.model

/**
 * Language model for address lookup
 * @constructor Holds the strings for the address lookup screen
 */
data class ReportOutageAddressLookup (
    val accountNumberDescription: String,
    val accountNumberError: String,
    val accountNumberHint: String,
    val button: String,
    val description: String,
    val downedPowerLines: String,
    val keepMeLoggedInDescription: String,
    val pinError: String,
    val pinHint: String,
    val title: String,
)
