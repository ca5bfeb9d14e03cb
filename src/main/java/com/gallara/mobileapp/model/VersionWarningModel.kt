/*
 * Holds the title, body text and button label of a version warning.
 */
package com.gallara.mobileapp.model

data class VersionWarningModel (
    val title: String,
    val body: String,
    val button: String
)
