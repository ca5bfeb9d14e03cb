/*
 * Groups twelve text values into one data class, which gives value-based equals, hashCode,
 * toString and copy over all of them.
 */
package com.belroria.dominion.outage.domain

/**
 * Only notificationInstructions and btnCancelReport are var, so reassigning either one changes the
 * equals and hashCode results of an instance already stored.
 */
data class OutageStatusEstimatedRestorationTime(
    val estimatedRestorationTitle: String,
    val outageCauseTitle: String,
    val lastUpdatedTitle: String,
    val refreshInstructions: String,
    var notificationInstructions: String,
    val viewPreferences: String,
    val btnPowerBack: String,
    val pendingETRDescription: String,
    val pendingETRTitle: String,
    val pastETRDescription: String,
    var btnCancelReport: String,
    val blankOutageCauseText: String
)
