/*
 * Pairs two read-only strings in a data class with value-based equality and copy.
 */
package com.belroria.dominion.outage.domain

data class OutageStatusRefreshTime(
    val timeValue: String,
    val refreshInstructions: String
)
