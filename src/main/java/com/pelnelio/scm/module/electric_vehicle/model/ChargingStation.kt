/*
 * Models one charging station as a map cluster item and converts it to and from JSON. The two
 * mapWithJSON overloads build stations from a JSON array or from one object. JSONString turns one
 * station into a JSON string, and mapToJSON joins several stations into an array string. Both
 * directions use the same private key constants, so a station written by one side can be read back
 * by the other.
 */
package com.pelnelio.scm.module.electric_vehicle.model

import androidx.annotation.IntDef
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ChargingStation : ClusterItem {

    var latitude = 28.535517 // default location
    var longitude = 77.391029 // default location
    /**
     * The IntDef lint check limits this to the four TYPE constants. EVUtils turns it into an icon
     * and a colour, and falls back to the TYPE_A styling for any other value.
     */
    @ChargingStationType var stationType = TYPE_A
    var name = "Southwest Pacific Mall"
    var address = "46th Ave, St. patrick rd, 203092"

    /**
     * Like getPosition, this builds a new LatLng from the current coordinates on every read, so
     * changes to latitude or longitude show up at once.
     */
    val location: LatLng
        get() = LatLng(latitude, longitude)

    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String {
        return name
    }

    override fun getSnippet(): String {
        return address
    }

    override fun getZIndex(): Float? = null

    /**
     * With SOURCE retention this annotation exists only for lint checks and is gone at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_A, TYPE_B, TYPE_C, TYPE_D)
    annotation class ChargingStationType

    companion object {

        // This can be anything, just alias used to identify a particular station type
        const val TYPE_A = 1
        const val TYPE_B = 2
        const val TYPE_C = 3
        const val TYPE_D = 4


        private const val KEY_LATITUDE = "Latitude"
        private const val KEY_LONGITUDE = "Longitude"
        private const val KEY_ADDRESS = "Address"
        private const val KEY_NAME = "Name"
        private const val KEY_STATION_TYPE = "StationType"

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<ChargingStation> {
            val list = ArrayList<ChargingStation>()
            for (i in 0 until jsonArray.length()) {
                val jsonObj = jsonArray.optJSONObject(i)
                val model = mapWithJSON(jsonObj)
                list.add(model)
            }
            return list
        }

        /**
         * Missing keys do not keep the field defaults. optString gives an empty name or address,
         * and optInt falls back to TYPE_A.
         */
        fun mapWithJSON(jsonObject: JSONObject): ChargingStation {
            val model = ChargingStation()

            model.latitude = jsonObject.optString(KEY_LATITUDE).parseDouble(0.0)
            model.longitude = jsonObject.optString(KEY_LONGITUDE).parseDouble(0.0)
            model.address = jsonObject.optString(KEY_ADDRESS)
            model.name = jsonObject.optString(KEY_NAME)
            model.stationType = jsonObject.optInt(KEY_STATION_TYPE, TYPE_A)

            return model

        }

        /**
         * Each station is turned into a string and parsed back into a JSONObject, then put at
         * index i, so the array keeps the list's order.
         */
        fun mapToJSON(stations: ArrayList<ChargingStation>): String {
            val jsonArray = JSONArray()

            val size = stations.size
            for (i in 0 until size) {
                val jsonObject = JSONObject(stations[i].JSONString)
                jsonArray.put(i, jsonObject)
            }
            return jsonArray.toString()
        }
    }

    /**
     * Latitude and longitude are written as JSON numbers, and mapWithJSON reads them back through
     * optString and parseDouble.
     */
    val JSONString: String
        @Throws(JSONException::class)
        get() {
            val jsonObj = JSONObject()
            jsonObj.put(KEY_LATITUDE, latitude)
            jsonObj.put(KEY_LONGITUDE, longitude)
            jsonObj.put(KEY_NAME, name)
            jsonObj.put(KEY_ADDRESS, address)
            jsonObj.put(KEY_STATION_TYPE, stationType)

            return jsonObj.toString()
        }

}
