/*
 * Reads whether the customer has rated the app and how many rating attempts were made, from the
 * first row of data.Table.
 */
package com.pelnelio.scm.module.billing.model

import org.json.JSONObject

class RatingData {
    companion object {
        fun mapWithJSON(json: JSONObject): RatingData {
            val ratingData = RatingData()
            // Uses the throwing getters, so a missing key, an empty table or a wrong type raises
            // JSONException.
            val dataArray = json.getJSONObject("data").getJSONArray("Table")
            val jsonObject = dataArray.getJSONObject(0)
            ratingData.isCustomerRated = jsonObject.getBoolean("IsCustomerRated")
            ratingData.rateAppAttempt = jsonObject.getInt("RateAppAttempt")
            return ratingData
        }
    }

    var rateAppAttempt: Int = 0
    var isCustomerRated: Boolean = true
}
