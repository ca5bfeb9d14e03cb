/*
 * Holds the description and phone number that DownedPowerLinesHelpView shows and dials.
 */
package com.belroria.dominion.outage.presentation.ui

data class DownedPowerLinesText(val description: String, val phone: String)
