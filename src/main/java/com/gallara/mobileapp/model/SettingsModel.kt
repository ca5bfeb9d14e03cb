/*
 * Immutable holder of string values with no behavior of its own. Every property is a non-null
 * String. As a data class it gets equality, hashing, copy and component functions from its
 * constructor parameters.
 */
package com.gallara.mobileapp.model

/**
 * The comma after the last parameter is a permitted trailing comma.
 */
data class SettingsModel(
        val title: String,
        val description: String,
        val descriptionLink: String,
        val feature1: String,
        val feature2: String,
        val hyperlink1: String,
        val hyperlink2: String,
        val hyperlink3: String,
        val hyperlink3Url: String,
        val hyperlink4: String,
        val hyperlink4Url: String,
        val hyperlink5: String,
        val hyperlink5Url: String,
        val feedbackTitle: String,
        val feedbackDescription: String,
        val feedbackCTA: String,
        val feedbackUrl: String,
        val copyright: String,
        val yearPlaceholder: String,
)
