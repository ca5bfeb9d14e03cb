/*
 * Wraps a single non-null title string so it can be passed around as a Serializable object.
 */
package com.gallara.mobileapp.model

import java.io.Serializable

data class OnboardingServiceSelector(val title: String): Serializable
