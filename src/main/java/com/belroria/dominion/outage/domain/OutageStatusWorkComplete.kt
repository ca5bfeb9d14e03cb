/*
 * Holds six non-null text values immutably, and data-class equality and copy cover every field.
 */
package com.belroria.dominion.outage.domain

data class OutageStatusWorkComplete(
    val workComplete: String,
    val completedOn: String,
    val btnPowerBack: String,
    val btnAnotherOutage: String,
    val reportOutageMessage: String,
    val reportOutageButtonText: String
)
