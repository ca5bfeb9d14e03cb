/*
 * Wraps a single non-null title string in a Java-serializable data class.
 */
package com.gallara.mobileapp.model

import java.io.Serializable

data class OnboardingStateSelector(val title: String): Serializable
