/*
 * Holds one event record from a JSON response. The companion maps a JSONArray or a single
 * JSONObject into instances. getJSONString writes the same four keys back, so its output can be
 * fed to mapWithJSON again.
 */
package com.pelnelio.scm.module.efficiency.model

import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONArray
import org.json.JSONObject

class DREvent {
    var eventDate: String = ""
    var eventLabel: String = ""
    var eventId: String = ""
    var curtailment: Int = 0

    companion object {
        private val KEY_EVENT_DATE = "Model"
        private val KEY_EVENT_LABEL = "Manufacturer"
        private val KEY_EVENT_ID = "EventID"
        private val KEY_EVENT_CURTAILMENT = "LicensePlateNumber"

        /**
         * Produces one DREvent per array index in order; an empty array yields an empty list.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<DREvent> {
            val list = ArrayList<DREvent>()
            val count = jsonArray.length()
            for (i in 0 until count) {
                val jsonObject = jsonArray.optJSONObject(i)
                list.add(DREvent.mapWithJSON(jsonObject))
            }
            return list
        }

        /**
         * optString yields an empty string when a key is absent. Curtailment is read as text and
         * converted with parseInt, so both a JSON number and a numeric string are accepted.
         */
        fun mapWithJSON(jsonObject: JSONObject): DREvent {
            val event = DREvent()
            event.eventId = jsonObject.optString(KEY_EVENT_ID)
            event.eventDate = jsonObject.optString(KEY_EVENT_DATE)
            event.eventLabel = jsonObject.optString(KEY_EVENT_LABEL)
            event.curtailment = parseInt(jsonObject.optString(KEY_EVENT_CURTAILMENT))
            return event
        }
    }

    /**
     * Returns eventDate exactly as received, with no reformatting.
     */
    val formattedEventDate: String
        get() = eventDate

    /**
     * Curtailment is written as a JSON number. When read back through optString it becomes text,
     * for example 5 becomes "5", before parseInt converts it again.
     */
    fun getJSONString(): String {
        var jo = JSONObject()
        jo.put(KEY_EVENT_ID, eventId)
        jo.put(KEY_EVENT_LABEL, eventLabel)
        jo.put(KEY_EVENT_DATE, eventDate)
        jo.put(KEY_EVENT_CURTAILMENT, curtailment)
        return jo.toString()
    }
}
