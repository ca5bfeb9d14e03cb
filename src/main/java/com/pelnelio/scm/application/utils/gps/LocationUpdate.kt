package com.pelnelio.scm.application.utils.gps

import android.location.Location

/**
 * Receives each location fix that GPSTracker gets.
 */
interface LocationUpdate {
    fun onUpdateLocation(location: Location?)
}
