/*
 * Parses one feature toggle entry from JSON, taking its ID and name from the lowercase keys.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class HideShowData {
    @SerializedName("FeatureId")
    var featureId:Int = 0
    @SerializedName("Status")
    var status:Boolean = false
    @SerializedName("FeatureName")
    var featureName:String = ""

    companion object {
        fun mapWithJson(jsonObject: JSONObject): HideShowData {
            return HideShowData().apply {
                featureId = jsonObject.optInt("featureId")
                featureName = jsonObject.optString("featureName")
                // Status is set to true for every mapped entry, whatever the JSON holds.
                status = true
            }
        }

    }
}
