package com.belroria.dominion.outage.domain

/**
 * Represents a DownedPowerLines entity in the system.
 */
data class DownedPowerLines(
    val description: String,
    val phone: String
)
