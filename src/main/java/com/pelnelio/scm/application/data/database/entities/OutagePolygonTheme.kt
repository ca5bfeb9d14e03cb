package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Key/value configuration row. Gson and mapWithJson use the same key names.
 */
class OutagePolygonTheme {

    @SerializedName("ConfigID")
    var ConfigID: Int = 0

    @SerializedName("UtilityID")
    var UtilityID: Int = 0

    @SerializedName("ModuleName")
    var ModuleName: String = ""

    @SerializedName("ConfigOption")
    var ConfigOption: String = ""

    @SerializedName("ConfigValue")
    var ConfigValue: String = ""

    companion object {
        /**
         * Missing keys leave the defaults: 0 for the Int fields and "" for the strings.
         */
        fun mapWithJson(jsonObject: JSONObject): OutagePolygonTheme {
            val de = OutagePolygonTheme()
            de.ConfigID = jsonObject.optInt("ConfigID")
            de.UtilityID = jsonObject.optInt("UtilityID")
            de.ModuleName = jsonObject.optString("ModuleName")
            de.ConfigOption = jsonObject.optString("ConfigOption")
            de.ConfigValue = jsonObject.optString("ConfigValue")
            return de
        }
    }
}
