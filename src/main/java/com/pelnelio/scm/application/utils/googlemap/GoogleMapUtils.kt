/*
 * Map helpers held in a companion object. They load a SupportMapFragment's map only when Google
 * Play services reports success, give default circle and stroke sizes, and pick a random point
 * near a location. When Play services is unavailable, only the version-update-required status
 * shows a dialog, and every other failure status does nothing. Both dialog buttons finish the
 * calling activity, and the update button then sends Play services' error resolution intent.
 */
package com.pelnelio.scm.application.utils.googlemap

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import java.security.SecureRandom
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class GoogleMapUtils {
    companion object {

        private fun getPlayServiceStatusCode(context: Context) : Int{
            return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)
        }

        private fun isGooglePlayServiceAvailable(context: Context) : Boolean{
            return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }

        private fun isGoogleServiceVersionUpdateRequired(playStatusCode: Int) : Boolean{
            return playStatusCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
        }

        private fun showUpdateGooglePlayServiceDialog(context: Context,playServiceSCode: Int) {
            // The context must be an Activity, or this cast throws. The update button finishes the
            // activity before it sends the pending intent, which is built with request code 0.
            SCMAlertDialog.showDialog(
                Utility.getResourceString(R.string.update_google_play_message),
                (context as Activity),
                Utility.getResourceString(R.string.update_google_play_service),
                positiveTitle = Utility.getResourceString(R.string.update),
                positiveListener = {
                    (context as Activity).finish()
                    val pendingIntent = GooglePlayServicesUtil.getErrorPendingIntent(
                        playServiceSCode,
                        context,
                        0
                    )
                    pendingIntent.send()
                },
                negativeTitle = Utility.getResourceString(R.string.cancel),
                negativeListener = {
                    (context as Activity).finish()
                }
            )
        }

        /**
         * This getter gives 50.0 on each read.
         */
        val defaultCircleRadius: Double
            get() = 50.toDouble()

        /**
         * This getter reads the margin_4dp dimension on each access, so the value follows the
         * current resources.
         */
        val defaultStrokeWidth: Float
            get() = SCMUIUtils.getDimen(R.dimen.margin_4dp).toFloat()

        // Picks a uniformly distributed random point within the given radius (in meters) around the location
        fun getLocationInLatLngRad(radiusInMeters: Double, currentLocation: Location): Location {
            val x0 = currentLocation.longitude
            val y0 = currentLocation.latitude

            val random: Random = SecureRandom()

            // The radius is turned into degrees at about 111,320 m per degree. For example, 50 m
            // becomes about 0.000449 degrees.
            val radiusInDegrees = radiusInMeters / 111320f
            val u: Double = random.nextDouble()
            val v: Double = random.nextDouble()
            // Taking sqrt(u) instead of u keeps the points even over the area of the disc. Without
            // it, points would crowd the center, because the outer rings hold more area. For
            // example, u = 0.25 gives half the radius.
            val w: Double = radiusInDegrees * sqrt(u)
            val t: Double = 2.0 * Math.PI * v
            val x: Double = w * cos(t)
            val y: Double = w * sin(t)
            // A degree of longitude gets shorter as latitude rises, so the east-west offset is
            // divided by cos(latitude). At 60° the cosine is 0.5, so the longitude offset doubles.
            val new_x =
                x / cos(Math.toRadians(y0))
            val foundLatitude: Double
            val foundLongitude: Double
            foundLatitude = y + y0
            foundLongitude = new_x + x0
            // The source Location is copied, so its other fields carry over and only latitude and
            // longitude are replaced.
            val randomLocation = Location(currentLocation)
            randomLocation.latitude = foundLatitude
            randomLocation.longitude = foundLongitude
            return randomLocation
        }

        fun setUpMapViewInFragment(context: Context, childFragmentManager: FragmentManager, mapView: Int, mapReadyCallback: OnMapReadyCallback) {
            if (isGooglePlayServiceAvailable(context)) {
                // The id must belong to a SupportMapFragment in the child fragment manager, or
                // this cast throws. The map arrives later through mapReadyCallback.
                val mapFragment = childFragmentManager.findFragmentById(mapView) as SupportMapFragment
                mapFragment.getMapAsync(mapReadyCallback)
            } else {
                val playServiceStatusCode =
                    getPlayServiceStatusCode(context)
                // Only the update-required status gets a dialog. Any other failure leaves the map
                // unloaded without telling the user.
                if (isGoogleServiceVersionUpdateRequired(playServiceStatusCode)) {
                    showUpdateGooglePlayServiceDialog(context,playServiceStatusCode)
                }
            }
        }

    }
}
