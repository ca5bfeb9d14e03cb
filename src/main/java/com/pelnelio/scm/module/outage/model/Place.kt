/*
 * Parses places as address and place-id pairs from JSON, either one object at a time or from an
 * array.
 */
package com.pelnelio.scm.module.outage.model

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Place {
    var placeId: String = ""
    var address: String = ""


    /**
     * String conversion yields just the address, so the place reads as its address wherever it is
     * turned into text.
     */
    override fun toString(): String {
        return address
    }

    companion object {
        @Throws(JSONException::class)
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<Place> {
            return ArrayList<Place>().apply {
                for (i in 0 until jsonArray.length()) {
                    // Entries that are not objects are skipped.
                    if (jsonArray.get(i) is JSONObject) {
                        add(mapWithJSON(jsonArray.optJSONObject(i)))
                    }
                }
            }
        }

        fun mapWithJSON(jsonObject: JSONObject): Place {
            return Place().apply {
                address = jsonObject.optString("address")
                placeId = jsonObject.optString("placeId")
            }
        }

    }
}
