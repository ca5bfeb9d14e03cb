/*
 * Holds two title lines and the yes and no button titles as one serializable value.
 */
package com.gallara.mobileapp.model

import java.io.Serializable

data class OnboardingStateGuess(
    val titleLine1: String,
    val titleLine2: String,
    val noCtaTitle: String,
    val yesCtaTitle: String,
): Serializable
