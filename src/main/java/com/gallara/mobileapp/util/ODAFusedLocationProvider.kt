/*
 * Wraps the fused location client so that each getLocation call gives at most one coordinate pair
 * to its caller. A high-accuracy request is registered through a single kept
 * StateLocationListener. That listener forwards the first result and then drops its caller
 * reference, but the underlying updates stay registered until the next getLocation or
 * removeListener call. Callbacks run on the main looper.
 */
package com.gallara.mobileapp.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.gallara.mobileapp.model.ODALocation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class ODAFusedLocationProvider(context: Context) : ODALocationProvider {

    private var stateLocationListener: StateLocationListener? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    init {
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)
    }

    @SuppressLint("MissingPermission")
    override fun getLocation(
        userLocationListener: ODALocationProvider.UserLocationListener
    ) {
        val locationRequest = LocationRequest.create()
        // Asks for updates every 10 s, and accepts them as often as every 1 s.
        locationRequest
            .setInterval(10000)
            .setFastestInterval(1000)
            .priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // Each call unregisters and replaces the kept listener, so only the latest one stays registered.
        stateLocationListener?.let { fusedLocationProviderClient!!.removeLocationUpdates(it) }
        stateLocationListener = StateLocationListener(userLocationListener)

        fusedLocationProviderClient!!.requestLocationUpdates(
            locationRequest, stateLocationListener!!, Looper.getMainLooper()
        )
    }

    override fun removeListener() {
        // Does nothing when no listener is registered.
        stateLocationListener?.let { fusedLocationProviderClient!!.removeLocationUpdates(it) }
        stateLocationListener = null
    }

    inner class StateLocationListener(
        internal var listener: ODALocationProvider.UserLocationListener?
    ) : LocationCallback() {

        /**
         * The caller reference is cleared even when the result has no location, so a first empty
         * result ends delivery for this request without notifying the caller.
         */
        override fun onLocationResult(result: LocationResult) {
            if (result.lastLocation != null) {
                listener?.onLocationReceived(
                    ODALocation(
                        result.lastLocation!!.latitude,
                        result.lastLocation!!.longitude
                    )
                )
            }
            listener = null
            super.onLocationResult(result)
        }

    }
}
