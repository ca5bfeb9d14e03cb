/*
 * Describes one row of a review list and converts lists of rows to and from a single JSON array
 * string. getJSONString builds each element through the jsonObject getter, and
 * getItemsFromJSONString rebuilds each item through the JSONObject constructor, so both sides must
 * keep using the same key constants. Only icon, title, subTitle, isOnlyLabel and labelTextStatic
 * survive the round trip, and registrationData comes back null.
 */
package com.pelnelio.scm.module.success.model

import com.pelnelio.scm.module.registration.model.RegistrationData

import org.json.JSONArray
import org.json.JSONObject

data class ReviewItem(
    val icon: String,
    val title: String,
    val subTitle: String,
    val isOnlyLabel: Boolean = false,
    val labelTextStatic: String = "",
    val registrationData: RegistrationData? = null
) {
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it, and it is
     * never written to JSON.
     */
    var any: Any? = null

    companion object {
        private const val KEY_ICON = "icon"
        private const val KEY_TITLE = "title"
        private const val KEY_SUB_TITLE = "sub_title"
        private const val KEY_SUB_IS_ONLY_LABEL = "is_only_label"
        private const val KEY_LABEL_TEXT_STATICL = "labelTextStatic"

        fun getJSONString(items: ArrayList<ReviewItem>): String {
            val jsonArray = JSONArray()
            for (item in items) {
                jsonArray.put(item.jsonObject)
            }
            return jsonArray.toString()
        }

        fun getItemsFromJSONString(jsonString: String): ArrayList<ReviewItem> {
            val items = ArrayList<ReviewItem>()
            // JSONArray throws JSONException on text that is not a JSON array, and getJSONObject
            // throws if an element is not an object.
            val jsonArray = JSONArray(jsonString)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    items.add(ReviewItem(jsonObject))
                }
            }
            return items
        }
    }

    constructor(jsonObject: JSONObject) : this(
        jsonObject.optString(KEY_ICON, ""),
        jsonObject.optString(KEY_TITLE, ""),
        jsonObject.optString(KEY_SUB_TITLE, ""),
        jsonObject.optBoolean(KEY_SUB_IS_ONLY_LABEL, false),
        jsonObject.optString(KEY_LABEL_TEXT_STATICL, "")
    )

    val jsonObject: JSONObject
        get() {
            val jsonObject = JSONObject()
            jsonObject.put(KEY_ICON, icon)
            jsonObject.put(KEY_TITLE, title)
            jsonObject.put(KEY_SUB_TITLE, subTitle)
            jsonObject.put(KEY_SUB_IS_ONLY_LABEL, isOnlyLabel)
            jsonObject.put(KEY_LABEL_TEXT_STATICL, labelTextStatic)
            return jsonObject
        }
}
