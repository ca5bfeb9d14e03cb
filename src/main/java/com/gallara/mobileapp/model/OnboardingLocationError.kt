/*
 * Bundles the strings for a location error prompt into one value that can be serialized with
 * java.io.
 */
package com.gallara.mobileapp.model

import java.io.Serializable

/**
 * All five fields are required and non-null.
 */
data class OnboardingLocationError(
    val title: String,
    val disabledMessage: String,
    val enabledMessage: String,
    val cancelButtonTitle: String,
    val settingsButtonTitle: String,
): Serializable
