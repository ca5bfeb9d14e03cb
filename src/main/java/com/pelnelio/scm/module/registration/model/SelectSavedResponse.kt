/*
 * Wraps a JSON object that stores a chosen option as a JSON string under "selectedItem".
 * mapWithJson keeps the object and parses that string into an OptionItem. Because the object is
 * attached before selectedItem is assigned, the setter writes the item's JSON straight back into
 * the same object.
 */
package com.pelnelio.scm.module.registration.model

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SCMBaseOptionItem
import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONException
import org.json.JSONObject

class SelectSavedResponse {
    var selectedItem: OptionItem? = null
        set(value) {
            field = value
            // Every assignment writes back into jsonObject. Assigning null stores "{}", which
            // mapWithJson reads as no selection, and nothing is written while jsonObject is null.
            updateKey(jsonObject, "selectedItem", selectedItem?.json?.toString() ?: "{}")
        }


    var jsonObject :JSONObject? = null


    /**
     * A JSONException from put is printed and caught here, so the selectedItem setter does not
     * pass it on.
     */
    private fun updateKey(jsonObject: JSONObject?, key: String, any: Any) {
        try {
            jsonObject?.put(key, any)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }




    companion object{
        /**
         * The JSONObject constructor below throws when the stored "selectedItem" string is not
         * valid JSON.
         */
        @Throws(JSONException::class)
        fun mapWithJson(jsonObject: JSONObject?):SelectSavedResponse{
            val jsonObject :JSONObject= jsonObject?:JSONObject()
            val selectSavedResponse = SelectSavedResponse()
            selectSavedResponse.jsonObject = jsonObject
            val optionItemJSONStr = jsonObject.optString("selectedItem","{}")
            // A missing key defaults to "{}". Both an empty string and "{}" mean no selection and
            // leave selectedItem null.
            if(isNonEmptyString(optionItemJSONStr) && !optionItemJSONStr.equals("{}",ignoreCase = true)){
                selectSavedResponse.selectedItem = SCMBaseOptionItem.CREATOR.mapWithJSON(JSONObject(optionItemJSONStr))
            }
            return selectSavedResponse

        }
    }
}
