/*
 * Wraps a backing JSONObject holding a chosen time slot and the list of offered slots, and mirrors
 * every edit back into that JSON. mapWithJson builds an instance from JSON; the selectedItem
 * setter and setAvailableTimeSlots then keep the "selectedItem" and "allTimeSlot" keys in step
 * with the Kotlin fields.
 */
package com.pelnelio.scm.module.registration.model

import com.pelnelio.scm.module.service.model.TimeSlotData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SelectedTimeSlotResponse {
    var jsonObject: JSONObject? = null
    var selectedItem: TimeSlotData? = null
        set(value) {
            field = value
            updateKey(jsonObject, "selectedItem", value?.jsonObject?.toString() ?: "{}")
        }
    var timeSlots = ArrayList<TimeSlotData>()
        private set

    /**
     * Does nothing when obj is null and only prints a JSONException, so a failed write leaves the
     * field and JSON out of step.
     */
    private fun updateKey(obj: JSONObject?, key: String, value: Any?) {
        obj?.let {
            try {
                it.put(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Replaces the list contents and rebuilds "allTimeSlot" from them.
     */
    fun setAvailableTimeSlots(allTimeSlots: ArrayList<TimeSlotData>) {
        timeSlots.clear()
        timeSlots.addAll(allTimeSlots)
        val jsonArray = JSONArray()
        for (timeSlot in timeSlots) {
            jsonArray.put(timeSlot.jsonObject)
        }
        updateKey(jsonObject, "allTimeSlot", jsonArray)

    }

    companion object {

        @Throws(JSONException::class)
        fun mapWithJson(jsonObject: JSONObject?): SelectedTimeSlotResponse {
            val JSON = jsonObject ?: JSONObject()
            val selectedTimeSlotResponse = SelectedTimeSlotResponse()
            selectedTimeSlotResponse.jsonObject = JSON

            // "{}" is the cleared marker the setter writes, so it maps to a null selection;
            // assigning selectedItem below also rewrites the key through the setter.
            val selectedItemString = JSON.optString("selectedItem", "{}")
            if (!selectedItemString.equals("{}", true)) {
                // Throws JSONException if the stored string is not valid JSON.
                val jsonSelectedItem = JSONObject(selectedItemString)
                selectedTimeSlotResponse.selectedItem = TimeSlotData.mapWithJSON(jsonSelectedItem)
            }

            val rawAllTimeSlot = JSON.optJSONArray("allTimeSlot") ?: JSONArray()
            selectedTimeSlotResponse.timeSlots = ArrayList(rawAllTimeSlot.length())
            for (k in 0 until rawAllTimeSlot.length()) {
                selectedTimeSlotResponse.timeSlots.add(
                    TimeSlotData.mapWithJSON(
                        rawAllTimeSlot.optJSONObject(
                            k
                        )
                    )
                )
            }
            return selectedTimeSlotResponse
        }
    }
}
