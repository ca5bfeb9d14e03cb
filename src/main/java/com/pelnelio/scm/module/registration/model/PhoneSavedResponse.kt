/*
 * Wraps a saved phone entry in JSON, with setters that push the number and the nested Country and
 * ContactType JSON back into jsonObject. mapWithJson sets jsonObject first, so those writes land
 * in the input object.
 */
package com.pelnelio.scm.module.registration.model

import org.json.JSONException
import org.json.JSONObject

class PhoneSavedResponse {

    var jsonObject: JSONObject? = null

    var phoneNumber: String = ""
        set(value) {
            field = value
            updateKey(this.jsonObject, "phoneNumber", value)
        }

    var country: Country? = null
        set(value) {
            field = value
            // Putting a null value removes the "country" key from the JSON, unlike the address
            // response, which stores an empty object.
            updateKey(this.jsonObject, "country", value?.jsonObject)
        }

    var contactType: ContactType? = null
        set(value) {
            field = value
            updateKey(this.jsonObject, "contactType", value?.jsonObject)
        }

    private fun updateKey(obj: JSONObject?, key: String, value: Any?) {
        obj?.let {
            try {
                it.put(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        fun mapWithJson(json: JSONObject?): PhoneSavedResponse {
            val jsonObj = json ?: JSONObject()
            return PhoneSavedResponse().apply {
                jsonObject = jsonObj
                phoneNumber = jsonObj.optString("phoneNumber")
                // Country.mapWithJson never returns null, so a missing "country" still yields a
                // Country and adds "country": {} to the input.
                country = Country.mapWithJson(jsonObj.optJSONObject("country"))
                // A missing "contactType" becomes a ContactType whose JSON holds an empty key and
                // value, and that object is stored back under this key.
                contactType = ContactType.mapWithJson(jsonObj.optJSONObject("contactType"))
            }
        }
    }
}
