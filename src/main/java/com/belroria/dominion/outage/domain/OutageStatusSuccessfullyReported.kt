/*
 * Holds three read-only strings as one data class, where equality compares all three values.
 */
package com.belroria.dominion.outage.domain

data class OutageStatusSuccessfullyReported(
    val successfullyReported: String,
    val submittedOn: String,
    val btnCancelReport: String
)
