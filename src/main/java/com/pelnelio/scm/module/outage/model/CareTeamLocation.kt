/*
 * Models a care team location that can be shown as a clustered map marker, passed in a Parcel and
 * sorted by its first address line. mapWithJSON fills the mutable fields from a JSON object, and
 * the array overload maps each object entry through it. The address property joins the address
 * parts for display, while getTitle and getSnippet give the marker its first address line and
 * description.
 */
package com.pelnelio.scm.module.outage.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class CareTeamLocation() : ClusterItem, Parcelable, Comparable<CareTeamLocation> {

    var locationId: Long = 0
    var address1: String = ""
    /**
     * These starting coordinates remain only on instances made with the no-argument constructor
     * that are never filled. Both the Parcel constructor and mapWithJSON overwrite them.
     */
    var lat: Double = 28.535517
    var long: Double = 77.391029
    var description: String = ""
    var address2: String = ""
    var city: String = ""
    var state: String = ""
    var postalCode: String = ""

    /**
     * Fields must be read in exactly the order writeToParcel writes them, and a null string read
     * back becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        locationId = parcel.readLong()
        address1 = parcel.readString() ?: ""
        lat = parcel.readDouble()
        long = parcel.readDouble()
        description = parcel.readString() ?: ""
        address2 = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
        state = parcel.readString() ?: ""
        postalCode = parcel.readString() ?: ""
    }

    /**
     * Orders by the first address line only, using case-sensitive String comparison. Two locations
     * with the same address1 therefore compare as equal even when their other fields differ.
     */
    override fun compareTo(other: CareTeamLocation): Int {
        return address1.compareTo(other.address1)
    }

    // Full address built from the non-empty parts, separated by ", ".
    val address: String
        get() {
            // address1 always starts the result, even when it is empty. Example: address1 "12 Main
            // St", address2 empty, city "Springfield", state empty and postalCode "12345" give "12
            // Main St, Springfield, 12345".
            var builder = address1

            if (isNonEmptyString(address2)) {
                builder += ", $address2"
            }

            if (isNonEmptyString(city)) {
                builder += ", $city"
            }

            if (isNonEmptyString(state)) {
                builder += ", $state"
            }

            if (isNonEmptyString(postalCode)) {
                builder += ", $postalCode"
            }

            return builder
        }


    /**
     * Builds a new LatLng from the current lat and long on each call, so later changes to these
     * fields move the marker position.
     */
    override fun getPosition(): LatLng {
        return LatLng(lat, long)
    }

    override fun getTitle(): String {
        return address1
    }

    override fun getSnippet(): String {
        return description
    }

    /**
     * Returns null, so no z-index is given for this item's marker.
     */
    override fun getZIndex(): Float? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(locationId)
        parcel.writeString(address1)
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
        parcel.writeString(description)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CareTeamLocation> {

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<CareTeamLocation> {
            val arrayList = ArrayList<CareTeamLocation>(jsonArray.length())
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // array.
            for (index in 0 until jsonArray.length()) {
                if (jsonArray.opt(index) is JSONObject) {
                    val jsonObject = jsonArray.optJSONObject(index)
                    arrayList.add(mapWithJSON(jsonObject))
                }
            }
            return arrayList
        }

        /**
         * Missing keys fall back to org.json defaults: 0 for locationId, an empty string for the
         * text fields, and NaN for latitude and longitude.
         */
        fun mapWithJSON(jsonObject: JSONObject): CareTeamLocation {
            return CareTeamLocation().apply {
                locationId = jsonObject.optLong("locationId")
                address1 = jsonObject.optString("address1")
                description = jsonObject.optString("description")
                address2 = jsonObject.optString("address2")
                city = jsonObject.optString("city")
                state = jsonObject.optString("state")
                postalCode = jsonObject.optString("postalCode")
                lat = jsonObject.optDouble("latitude")
                long = jsonObject.optDouble("longitude")
            }
        }

        override fun createFromParcel(parcel: Parcel): CareTeamLocation {
            return CareTeamLocation(parcel)
        }

        override fun newArray(size: Int): Array<CareTeamLocation?> {
            return arrayOfNulls(size)
        }
    }
}
