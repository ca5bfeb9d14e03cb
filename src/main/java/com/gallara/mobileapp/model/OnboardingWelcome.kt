/*
 * Gathers every welcome screen string into one Java-serializable value, pairing each title or text
 * with its own link.
 */
package com.gallara.mobileapp.model

import java.io.Serializable

/**
 * Links are plain strings, and nothing here checks their format.
 */
data class OnboardingWelcome(
    val title: String,
    val description: String,
    val description2: String,
    val legalDescription: String,
    val tosTitle: String,
    val tosLink: String,
    val ppTitle: String,
    val ppLink: String,
    val caInfoText: String,
    val caInfoLink: String,
    val caPrivacyText: String,
    val caPrivacyLink: String,
): Serializable
