/*
 * Sorts an outage's affected-customer count into four bands, split at 10, 100 and 1000, and also
 * picks a random point near a location. The color lookup and the legend lookup use the same
 * boundaries, so a given count gets the same band in both. The color lookup resolves its resource
 * through ColorUtils, while the legend lookup returns a raw drawable resource id. The random-point
 * function uses a SecureRandom and treats each degree as about 111320 meters.
 */
package com.pelnelio.scm.module.outage.outageutils

import android.location.Location

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils

import java.security.SecureRandom

class OutageUtil {
    companion object {
        /**
         * Returns a resolved color value, not a resource id. Negative counts miss every range and
         * fall to else, so they get green2 like 0 to 9. For example, 250 maps to orange.
         */
        fun getColorByNumberOfCustomerAffected(noOfCustomersAffected: Long): Int {
            val color = when (noOfCustomersAffected) {
                in 0..9 -> {
                    R.color.green2
                }

                in 10..99 -> {
                    R.color.teal
                }

                in 100..999 -> {
                    R.color.orange
                }

                in 1000..Long.MAX_VALUE -> {
                    R.color.dark_red
                }

                else -> {
                    R.color.green2
                }
            }
            return ColorUtils.getColor(color)
        }

        /**
         * The first range starts at Long.MIN_VALUE, so negative counts share the 0 to 9 icon. For
         * example, 1000 gives ic_greater_9999.
         */
        fun getLegendIconByNumberOfCustomerAffected(noOfCustomersAffected: Long): Int{
            val legendIconId = when (noOfCustomersAffected) {
                in Long.MIN_VALUE..9 -> {
                    R.drawable.ic_greater_9
                }

                in 10..99 -> {
                    R.drawable.ic_greater_99
                }

                in 100..999 -> {
                    R.drawable.ic_greater_999
                }

                in 1000..Long.MAX_VALUE -> {
                    R.drawable.ic_greater_9999
                }

                else -> {
                    R.drawable.less_8
                }
            }
            return legendIconId
        }

        /**
         * Picks a uniformly random point inside a circle of radiusInMeters around currentLocation.
         * For example, 1113.2 meters gives a radius of 0.01 degrees.
         */
        fun getLocationInLatLngRad(radiusInMeters: Double, currentLocation: Location): Location {
            val x0 = currentLocation.longitude
            val y0 = currentLocation.latitude
            val random = SecureRandom()

            // Convert radius from meters to degrees.
            val radiusInDegrees = (radiusInMeters / 111320f)

            // Get a random distance and a random angle.
            val u = random.nextDouble()
            val v = random.nextDouble()
            // Taking the square root of u spreads points evenly over the disc's area instead of
            // bunching them near the center.
            val w = radiusInDegrees * kotlin.math.sqrt(u)
            val t = 2f * Math.PI * v

            // Get the x and y delta values.
            val x = w * kotlin.math.cos(t)
            val y = w * kotlin.math.sin(t)
            // A degree of longitude shrinks with latitude, so the east-west offset is divided by
            // the cosine of the latitude. At 60 degrees the cosine is 0.5, which doubles the
            // longitude delta.
            val new_x = x / kotlin.math.cos(Math.toRadians(y0))
            val foundLatitude: Double
            val foundLongitude: Double
            foundLatitude = y0 + y
            foundLongitude = x0 + new_x

            // The copy keeps the source's other fields and overwrites only latitude and longitude.
            val loc = Location(currentLocation)
            loc.latitude = foundLatitude
            loc.longitude = foundLongitude
            return loc
        }
    }
}
