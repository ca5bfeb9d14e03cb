/*
 * Passes Android LocationManager fixes to a list of LocationUpdate listeners, and checks through
 * the Play services settings client whether device location settings meet a high-accuracy request.
 * getLocation registers a listener and subscribes this tracker to the network provider, the GPS
 * provider or both. It also hands out a cached last known fix right away when one exists. Later
 * fixes reach every registered listener through onLocationChanged, until cancelLocationUpdates
 * removes the last listener. checkDeviceLocationOn reports through DeviceLocationStatus. When the
 * settings can be resolved, it stores that callback on a BaseActivity before starting the system
 * dialog with REQUEST_CHECK_SETTINGS.
 */
package com.pelnelio.scm.application.utils.gps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.utils.SLog

class GPSTracker(var mContext: Context) : LocationListener {
    private var locationUpdate: LocationUpdate? = null


    /**
     * getLocation adds to this list without duplicates. Removing the last listener stops the
     * LocationManager updates.
     */
    private var locationUpdatesListener: ArrayList<LocationUpdate> = ArrayList()
    /**
     * A null update removes nothing, but it still unsubscribes the tracker if the list is already
     * empty. removeUpdates stops both providers at once, because the same listener was given to
     * each.
     */
    fun cancelLocationUpdates(update: LocationUpdate?) {
        if (update != null)
            locationUpdatesListener.remove(update)
        if (locationUpdatesListener.isEmpty())
            (mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
                ?.removeUpdates(this)
    }

    interface DeviceLocationStatus {
        fun onLocationStatus(isLocationOn: Boolean)
    }

    fun checkDeviceLocationOn(deviceLocationStatus: DeviceLocationStatus) {
        // This request only describes what the settings check should allow: 10 s interval, 1 s
        // fastest, high accuracy. No location updates are requested with it.
        val locationRequest = LocationRequest()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest.setInterval(10000)
        locationRequest.setFastestInterval(1000)

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)

        val result =
            LocationServices.getSettingsClient(mContext).checkLocationSettings(builder.build())
        result.addOnCompleteListener { task ->
            try {
                // Given the exception class, getResult rethrows a failed task as ApiException so
                // the catch can read its status code. Reaching the next line means the settings
                // are already met.
                task.getResult(ApiException::class.java)
                deviceLocationStatus.onLocationStatus(true)
                // All location settings are satisfied. The client can initialize location
                // requests here.
            } catch (exception: ApiException) {
                SLog.e("GPSTracker", "Calling resolution: " + exception.statusCode)
                run {
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            // Cast to a resolvable exception.
                            val resolvable = exception as ResolvableApiException
                            // Show the dialog by calling startResolutionForResult().
                            val context: Context? = mContext
                            // For a BaseActivity the callback is handed over and not called here.
                            // For other contexts, false is reported at once, but the resolution is
                            // still attempted. If the context is not an Activity, the cast below
                            // throws and the catch reports false.
                            if (context is BaseActivity)
                                context.setDeviceLocationStatus(deviceLocationStatus)
                            else
                                deviceLocationStatus.onLocationStatus(false)
                            SLog.e("GPSTracker", "Calling resolution")
                            resolvable.startResolutionForResult(
                                mContext as Activity,
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            deviceLocationStatus.onLocationStatus(false)
                        }

                        else ->
                            deviceLocationStatus.onLocationStatus(false)

                    }
                }
            }
        }
    }
    companion object {
        /**
         * This is the request code that startResolutionForResult passes. An activity result with
         * this code comes from the location settings dialog.
         */
        val REQUEST_CHECK_SETTINGS = 1
        // 10 meters
        val MIN_DISTANCE_CHANGE_FOR_UPDATES = 10f

        // The minimum time between updates in milliseconds
        val MIN_TIME_BW_UPDATES = 60000L
    }

    /**
     * The permission lint is suppressed. If the location permission is missing, the
     * SecurityException lands in the catch below and is only printed.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(update: LocationUpdate?) {
        try {
            SLog.e("GPSTracker", "New Location Request")

            // Adding a listener only once keeps it from being told twice about each fix.
            if (update != null && !locationUpdatesListener.contains(update))
                locationUpdatesListener.add(update)


            val locationManager = mContext
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager?

            // getting GPS status
            val isGPSEnabled = locationManager
                ?.isProviderEnabled(LocationManager.GPS_PROVIDER)

            // getting network status
            val isNetworkEnabled = locationManager
                ?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // When neither provider is on, or there is no LocationManager, nothing is subscribed.
            // The listener stays in the list but gets no fix.
            if (isGPSEnabled == true || isNetworkEnabled == true) {

                // First get location from Network Provider
                if (isNetworkEnabled == true) {
                    // After subscribing here (60 s, 10 m), the method returns if the network
                    // provider has a cached fix, so GPS is never subscribed in that case. Without
                    // a cached fix it goes on to GPS as well, and then both providers feed
                    // onLocationChanged.
                    locationManager?.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this
                    )

                    val location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (location != null) {

                        // The cached fix goes to every registered listener, so earlier listeners
                        // get it again along with the new one.
                        for (update in locationUpdatesListener) {
                            update?.onUpdateLocation(location)
                        }
                        return
                    }
                }


                if (isGPSEnabled == true) {
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this
                    )
                    val location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (location != null) {

                        for (update in locationUpdatesListener) {
                            if (update != null)
                                update.onUpdateLocation(location)
                        }
                        return
                    }
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This is called for each provider this tracker subscribed to, with no filtering by provider
     * or accuracy.
     */
    override fun onLocationChanged(location: Location) {

        for (update in locationUpdatesListener)
            update?.onUpdateLocation(location)

    }

    /**
     * Provider on and off changes are ignored, so listeners are not told when a provider is turned
     * off.
     */
    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(
        s: String?, i: Int, bundle: Bundle?
    ) {

    }
}
