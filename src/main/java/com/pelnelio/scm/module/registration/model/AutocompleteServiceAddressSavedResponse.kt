/*
 * Wraps a saved address-autocomplete JSON object and keeps it in step with two typed properties.
 * Each property setter writes the new value back into jsonObject. mapWithJson assigns jsonObject
 * before the other properties, so their setters write into the given object. While jsonObject is
 * still null, a setter only updates the field.
 */
package com.pelnelio.scm.module.registration.model

import com.pelnelio.scm.module.service.model.PropertyAddress
import org.json.JSONException
import org.json.JSONObject

class AutocompleteServiceAddressSavedResponse {

    var jsonObject: JSONObject? = null

    var enteredText: String = ""
        set(value) {
            field = value
            updateKey(this.jsonObject, "enteredText", field)
        }

    var propertyAddress: PropertyAddress? = null
        set(value) {
            field = value
            // A null address is stored as an empty JSON object instead of leaving the key out.
            updateKey(this.jsonObject, "propertyAddress", value?.jsonObject ?: JSONObject())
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
        fun mapWithJson(json: JSONObject?): AutocompleteServiceAddressSavedResponse {
            val jsonObj = json ?: JSONObject()
            return AutocompleteServiceAddressSavedResponse().apply {
                jsonObject = jsonObj
                // A missing key reads as an empty string, and the setter puts it back, so mapping
                // adds "enteredText": "" to the source object.
                enteredText = jsonObj.optString("enteredText")
                propertyAddress = PropertyAddress.mapWithJson(jsonObj.optJSONObject("propertyAddress"))
            }
        }
    }
}
