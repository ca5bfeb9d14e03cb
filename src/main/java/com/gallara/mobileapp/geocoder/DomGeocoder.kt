/*
 * Reverse-geocodes a coordinate to the state or province name in the address's adminArea,
 * returning null when no match has one or the lookup fails.
 */
package com.gallara.mobileapp.geocoder

import android.content.Context
import android.location.Address
import android.location.Geocoder
import timber.log.Timber

class DomGeocoder(context: Context) {

    private val geocoder: Geocoder = Geocoder(context)
    private val maxResults = 10

    fun getState(latitude: Double, longitude: Double): String? {
        try {
            val addressList: List<Address>? = geocoder.getFromLocation(latitude, longitude, maxResults)

            addressList?.let { list ->
                for (address in list) {
                    // Returns the first non-null adminArea in the geocoder's order among up to
                    // maxResults addresses; if address 0 lacks one, address 1's is used.
                    address.adminArea?.let { adminArea -> return adminArea }
                }
            }

            return null
        } catch (e: Exception) {
            Timber.d(e, "Geocoder exception, latitude=$latitude, longitude=$longitude")
            return null
        }
    }
}
