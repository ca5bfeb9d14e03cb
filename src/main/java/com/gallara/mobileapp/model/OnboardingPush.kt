/*
 * Carries a push prompt's title, text and button label as one Java-serializable value.
 */
package com.gallara.mobileapp.model

import java.io.Serializable

data class OnboardingPush(
    val title: String,
    val text: String,
    val button: String,
): Serializable
