/*
 * Holds one feedback category built from a JSON object by mapWithJSON, where absent keys take the
 * optString and optInt defaults instead of throwing an exception.
 */
package com.pelnelio.scm.module.feedback.model

import org.json.JSONObject

class FeedBackCategoryData {
    var feedBackCategoryId = ""
    var feedBackCategory = ""
    var utilityId = 0

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): FeedBackCategoryData {
            val data = FeedBackCategoryData()
            data.feedBackCategoryId = jsonObject.optString("feedback_Category_Id")
            data.feedBackCategory = jsonObject.optString("feedback_Category")
            data.utilityId = jsonObject.optInt("utility_Id")
            return data
        }
    }
}
