/*
 * Represents a payment location as a Google Maps cluster item and as a Parcelable. The companion
 * maps JSON arrays or objects into locations and numbers array entries by position. The map reads
 * each item's position, title and numbered snippet. Parcelling writes only the stored JSON text
 * and rebuilds the item through mapWithJSON, so orderNumber and isSelected return to their
 * defaults after a parcel round trip.
 */
package com.pelnelio.scm.module.billing.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.parseDouble
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

class PaymentLocation() : ClusterItem, Parcelable {

    var vendorName: String = ""
    var distance: Double = 0.0
    var address1: String = ""
    var city: String = ""
    var state: String = ""
    var zipCode: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var isSelected = false
    var orderNumber: Int = 0
    var monday: String = ""
    var tuesday: String = ""
    var wednessday: String = ""
    var thursday: String = ""
    var friday: String = ""
    var saturday: String = ""
    var sunday: String = ""
    var jsonObject: JSONObject? = null

    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String {
        return vendorName
    }

    override fun getSnippet(): String {
        // Numbers up to 999 show as they are, and 1000 and above collapse: 42 gives "42" and 1500
        // gives "999+".
        return if (orderNumber < 1000)
            orderNumber.toString()
        else
            "999+"
    }

    override fun getZIndex(): Float? = null

    override fun toString(): String {
        return "$address1, $city, $state $zipCode"
    }

    val todaysWorkingHours: String
        get() {
            // Picks the hours string for the current day in the device's default time zone, read
            // again on every access.
            return when (Calendar.getInstance()
                .get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> sunday
                Calendar.MONDAY -> monday
                Calendar.TUESDAY -> tuesday
                Calendar.WEDNESDAY -> wednessday
                Calendar.THURSDAY -> thursday
                Calendar.FRIDAY -> friday
                Calendar.SATURDAY -> saturday
                else -> ""
            }
        }

    val distanceUnit: String
        get() {
            return Utility.distanceFormat
        }

    override fun describeContents(): Int {
        return 0
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With no stored object, "{}" is written, which rebuilds into a location with empty
        // strings and NaN coordinates, because optDouble returns NaN for missing keys.
        parcel.writeString(jsonObject?.toString() ?: "{}")
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's Parcel
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<PaymentLocation> {
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<PaymentLocation> {
            val items = ArrayList<PaymentLocation>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                if (jsonArray.opt(i) is JSONObject) {
                    val item = mapWithJSON(jsonArray.optJSONObject(i))
                    // The order comes from the array index, so skipped non-object entries leave
                    // gaps: [obj, "x", obj] numbers the items 1 and 3.
                    item.orderNumber = i + 1
                    items.add(item)
                }
            }
            return items
        }

        fun mapWithJSON(jsonObject: JSONObject): PaymentLocation {
            val item = PaymentLocation()
            item.vendorName = jsonObject.optString("vendorName")
            // Keeps the text before the first space, so "2.5 mi" is parsed from "2.5".
            item.distance =
                jsonObject.optString("distance").split(" ").firstOrNull().parseDouble()//No I18N
            item.address1 = jsonObject.optString("address1")
            item.zipCode = jsonObject.optString("zipcode")
            item.city = jsonObject.optString("city")
            item.state = jsonObject.optString("state")
            item.latitude = jsonObject.optDouble("latitude")
            item.longitude = jsonObject.optDouble("longitude")
            item.monday = jsonObject.optString("monday")
            item.tuesday = jsonObject.optString("tuesday")
            // The JSON key is spelled wednesday, while the field is named wednessday.
            item.wednessday = jsonObject.optString("wednesday")
            item.thursday = jsonObject.optString("thursday")
            item.friday = jsonObject.optString("friday")
            item.saturday = jsonObject.optString("saturday")
            item.sunday = jsonObject.optString("sunday")
            item.jsonObject = jsonObject
            return item
        }

        override fun createFromParcel(parcel: Parcel): PaymentLocation {
            return mapWithJSON(JSONObject(parcel.readString() ?: "{}"))
        }

        override fun newArray(size: Int): Array<PaymentLocation?> {
            return arrayOfNulls(size)
        }
    }
}
