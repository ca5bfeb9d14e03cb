package com.belroria.dominion.outage.domain

/**
 * Immutable value grouping title, description and button text as strings.
 */
data class OnboardingButton (
    val title: String,
    val description: String,
    val button: String
)
