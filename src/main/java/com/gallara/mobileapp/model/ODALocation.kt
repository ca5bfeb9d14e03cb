package com.gallara.mobileapp.model

/**
 * A device location in degrees, as handed to ODALocationProvider.UserLocationListener.
 */
data class ODALocation(
    val latitude: Double,
    val longitude: Double
)
