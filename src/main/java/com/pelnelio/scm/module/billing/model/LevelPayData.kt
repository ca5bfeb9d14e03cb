/*
 * Reads the level-plan message and average-billing flag out of the nested objEnrollLevelPlan
 * object of a JSON response. mapWithJson creates an empty instance and passes it to init, which
 * fills it in place.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject

class LevelPayData {
    var levelPayMessage: String? = null
    var isAverageBilling: String? = null
    var jsonObject: JSONObject? = null


    companion object {
        fun init(jsonObject: JSONObject?, levelPayData: LevelPayData) {
            // A null input is swapped for an empty JSONObject, so jsonObject is never left null
            // and the assertion below holds.
            levelPayData.jsonObject = if (jsonObject == null) {
                JSONObject()
            } else {
                jsonObject
            }
            val jsonObj = levelPayData.jsonObject!!
            val mJSONObject = jsonObj.optJSONObject("objEnrollLevelPlan")

            levelPayData.run {
                levelPayMessage = mJSONObject.optString("Message").clean()
                isAverageBilling = mJSONObject.optString("IsAverageBilling").clean()
            }


        }

        fun mapWithJson(jsonObject: JSONObject?): LevelPayData {
            val levelPayData = LevelPayData()
            init(jsonObject, levelPayData)
            return levelPayData
        }

    }
}
