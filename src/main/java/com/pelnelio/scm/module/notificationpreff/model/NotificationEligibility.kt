/*
 * Turns a service response into a list of eligibility records, one for each entry in the results
 * array under zPreference_Eligibility, each holding three strings. A missing wrapper object or a
 * missing results array gives an empty list instead of an exception.
 */
package com.pelnelio.scm.module.notificationpreff.model

import org.json.JSONArray
import org.json.JSONObject

class NotificationEligibility {
    var programID: String = ""
    var eligibilityStatus: String = ""
    var recmndThreshld: String = ""

    companion object {
        fun mapWithJson(jsonObj: JSONObject): java.util.ArrayList<com.pelnelio.scm.module.notificationpreff.model.NotificationEligibility> {
            val list: java.util.ArrayList<com.pelnelio.scm.module.notificationpreff.model.NotificationEligibility> = java.util.ArrayList()
            val jsonElifibilty = jsonObj.optJSONObject("zPreference_Eligibility") ?: JSONObject()
            val resultArray = jsonElifibilty.optJSONArray("results") ?: JSONArray()
            for (i in 0 until resultArray.length()) {
                val data =
                    com.pelnelio.scm.module.notificationpreff.model.NotificationEligibility().apply {
                        // optString returns an empty string for any key an entry lacks, so all
                        // three fields end up non-null.
                        programID = resultArray.optJSONObject(i).optString("programID")
                        eligibilityStatus = resultArray.optJSONObject(i).optString("eligibilityStatus")
                        recmndThreshld = resultArray.optJSONObject(i).optString("recmndThreshld")
                    }
                list.add(data)
            }
            return list
        }
    }
}
