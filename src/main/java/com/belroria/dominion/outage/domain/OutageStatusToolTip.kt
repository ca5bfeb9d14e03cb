/*
 * Holds two read-only strings, and two instances are equal only when both title and skipButton
 * match.
 */
package com.belroria.dominion.outage.domain

data class OutageStatusToolTip(
    val title: String,
    val skipButton: String
)
