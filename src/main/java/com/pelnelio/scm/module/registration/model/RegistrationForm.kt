/*
 * Builds one registration form step from JSON. String keys are copied as they stand, and each
 * element of the "data" array becomes a RegistrationData in array order before the list is sorted
 * by orderId. A null input or a missing "data" array gives empty strings and an empty list rather
 * than an error. jsonString keeps the whole input text.
 */
package com.pelnelio.scm.module.registration.model

import org.json.JSONArray
import org.json.JSONObject

class RegistrationForm {
    var title: String = ""
    var id: String = ""
    var subFormId: String = ""
    var superId: String = ""

    var prevId: String = ""
    var nextId: String = ""
    var action: String = ""
    var registrationData: ArrayList<RegistrationData>? = null
    var className: String = ""
    var jsonString: String = ""

    companion object {
        /**
         * Method `mapWithJson`
         *
         */
        fun mapWithJson(obj: JSONObject?): RegistrationForm {
            val json = obj?:JSONObject()
            val response = RegistrationForm()

            response.title = json.optString("title")
            response.id = json.optString("id")
            response.subFormId = json.optString("subFormId")
            response.superId = json.optString("superId")
            response.prevId = json.optString("prevId")
            response.nextId = json.optString("nextId")
            response.action = json.optString("action")
            response.className = json.optString("className")
            val arr = json.optJSONArray("data")?:JSONArray()
            // The list is sized to the array length, and it is always non-null after mapping, even
            // when the array is empty.
            response.registrationData = ArrayList<RegistrationData>(arr.length())
            for (i in 0 until arr.length()) {
                response.registrationData!!.add(RegistrationData.mapWithJson(arr.optJSONObject(i)))
            }
            // sortBy is stable, so entries with equal orderId keep their array order. Lists of
            // zero or one entry skip the sort.
            if (response.registrationData != null && response.registrationData!!.size > 1) {
                response.registrationData?.sortBy { it.orderId }
            }
            response.jsonString = json.toString()

            return response
        }
    }
}
