package com.belroria.dominion.outage.presentation.extensions

import android.content.Context
import android.location.LocationManager
import timber.log.Timber

/**
 * Converts density independent pixels to pixels
 */
fun Context.convertDpToPx(dp: Int): Int {
    // 160 dpi is the baseline density, so 16 dp at 480 dpi gives 16 * 3 = 48 px. The result is
    // truncated, not rounded.
    return (dp * (resources.displayMetrics.densityDpi / 160f)).toInt()
}

/**
 * Checks status of device location providers (using GPS or NETWORK)
 */
fun Context.deviceLocationEnabled(): Boolean {
    var gpsEnabled = false
    var networkEnabled = false

    val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // If either check throws, that provider stays counted as disabled.
    try {
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ex: IllegalArgumentException) {
        Timber.e(ex)
    }

    try {
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ex: IllegalArgumentException) {
        Timber.e(ex)
    }

    // The result is true when at least one provider is on.
    if (!gpsEnabled && !networkEnabled)
        return false
    else
        return true
}

/**
 * Gets a color from its resource id
 */
fun Context.getColorCompat(colorRes: Int): Int {
    return getColor(colorRes)
}
