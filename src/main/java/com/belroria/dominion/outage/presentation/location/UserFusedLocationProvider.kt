/*
 * Gets the user's current position once from the fused location client and hands it to a
 * LocationProvider.UserLocationListener. getUserLocation builds a high-accuracy request and
 * registers a CustomerLocationListener on the main looper. That callback forwards the first
 * result's lastLocation as a Location, then unregisters itself. removeListener lets a caller
 * cancel a request that has not yet delivered, using the callback kept in
 * mCustomerLocationListener.
 */
package com.belroria.dominion.outage.presentation.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.belroria.dominion.outage.data.Location
import com.belroria.dominion.outage.data.LocationProvider
import timber.log.Timber

class UserFusedLocationProvider(
    context: Context
):LocationProvider {

    private var mFusedLocationProviderClient:FusedLocationProviderClient? = null
    private var mCustomerLocationListener: CustomerLocationListener? = null

    init {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    }

    @SuppressLint("MissingPermission")
    override fun getUserLocation(listener: LocationProvider.UserLocationListener) {
        // Intervals are in milliseconds: updates are wanted about every 10 seconds, but are
        // accepted as often as every 1 second.
        val locationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Kept in a field so that removeListener can later unregister this exact callback.
        mCustomerLocationListener = CustomerLocationListener(listener)

        // Passing the main looper makes onLocationResult, and so the listener, run on the UI
        // thread.
        mFusedLocationProviderClient!!.requestLocationUpdates(
            locationRequest,
            mCustomerLocationListener!!,
            Looper.getMainLooper()
        )
    }

    override fun removeListener() {
        if (mCustomerLocationListener != null) {
            mFusedLocationProviderClient!!.removeLocationUpdates(
                mCustomerLocationListener!!
            )
        }
        // Cleared even when nothing was registered, so repeated calls do nothing.
        mCustomerLocationListener = null
    }

    inner class CustomerLocationListener(internal var listener: LocationProvider.UserLocationListener?): LocationCallback() {

        // Delivers a single location, then stops receiving updates.
        override fun onLocationResult(locationResult: LocationResult) {
            Timber.i("LocationResult: %s", locationResult.lastLocation)

            // lastLocation can be null; then nothing is delivered, but updates are still stopped
            // below.
            locationResult.lastLocation?.let {
                listener?.onLocationReceived(Location(it.latitude, it.longitude))
            }

            // Dropping the listener first means at most one location is delivered, even if another
            // result arrives before removal finishes.
            listener = null
            mFusedLocationProviderClient!!.removeLocationUpdates(this).apply {
                addOnCompleteListener { task ->
                    Timber.i("LocationResult Success: ${task.isSuccessful}")
                }
                addOnFailureListener { exception ->
                    Timber.i("LocationResult Failure: ${exception.message}")
                }
            }
        }
    }
}
