package com.gallara.mobileapp.model

import java.io.Serializable

/**
 * Texts of the location permission step; passed to the fragment as a Serializable argument.
 */
data class OnboardingLocation(
    val title: String,
    val description: String,
    val button: String,
    val notNowButton: String,
): Serializable
