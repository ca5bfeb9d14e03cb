/*
 * Parses one theme configuration entry from JSON, where missing integer keys give 0 and missing
 * string keys give an empty string. GetAllUrlInfo compares configID and takes configValue to pick
 * out the colour settings.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class GetThemeConfiguration {
    @SerializedName("ConfigID")
    var configID: Int = 0

    @SerializedName("UtilityID")
    var utilityID: Int = 0

    @SerializedName("ModuleName")
    var moduleName: String = ""

    @SerializedName("ConfigOption")
    var configOption: String = ""

    @SerializedName("ConfigValue")
    var configValue: String = ""


    companion object {
        /**
         * Every field is read from its own key, so {"ConfigID":4} gives configID 4, utilityID 0
         * and empty strings for the three text fields.
         */
        fun mapWithJson(jsonObject: JSONObject): GetThemeConfiguration {
            return GetThemeConfiguration().apply {
                configID = jsonObject.optInt("ConfigID")
                utilityID = jsonObject.optInt("UtilityID")
                moduleName = jsonObject.optString("ModuleName")
                configOption = jsonObject.optString("ConfigOption")
                configValue = jsonObject.optString("ConfigValue")
            }
        }
    }
}
