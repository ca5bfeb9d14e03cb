package com.gallara.mobileapp.model

/**
 * Texts of the home screen, read from the "home" or "scHome" remote config object.
 * serviceSwitcher is a format string that takes the other service's name.
 */
data class HomeModel(
    val greeting1: String,
    val greeting2: String,
    val button1: String,
    val button2: String,
    val button3: String,
    val button4: String,
    val serviceSwitcher: String,
)
