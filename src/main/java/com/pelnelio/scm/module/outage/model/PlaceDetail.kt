/*
 * Holds a formatted address with its coordinates parsed from JSON. toString returns only the
 * address, and a missing lat or lng becomes NaN through optDouble.
 */
package com.pelnelio.scm.module.outage.model

import org.json.JSONObject

class PlaceDetail {
    var address: String = ""
    var lat = 0.0
    var lng = 0.0

    override fun toString(): String {
        return address
    }
    companion object {
        fun mapWithJSON(jsonObject: JSONObject): PlaceDetail {
            return PlaceDetail().apply {
                address = jsonObject.optString("formattedAddress")
                lat = jsonObject.optDouble("lat")
                lng = jsonObject.optDouble("lng")
            }
        }
    }
}
