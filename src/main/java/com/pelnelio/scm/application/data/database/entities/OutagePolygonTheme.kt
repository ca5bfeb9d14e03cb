/*
 * Holds one configuration row (module, option and value for a utility ID) and builds it from a
 * JSONObject whose keys match the Gson names exactly.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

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
         * Absent or mistyped keys fall back to the optInt and optString defaults instead of
         * throwing, so a partial object still yields an instance.
         */
        fun mapWithJson(jsonObject: JSONObject): OutagePolygonTheme {
            val polygonTheme = OutagePolygonTheme()
            polygonTheme.ConfigID = jsonObject.optInt("ConfigID")
            polygonTheme.UtilityID = jsonObject.optInt("UtilityID")
            polygonTheme.ModuleName = jsonObject.optString("ModuleName")
            polygonTheme.ConfigOption = jsonObject.optString("ConfigOption")
            polygonTheme.ConfigValue = jsonObject.optString("ConfigValue")
            return polygonTheme
        }
    }
}
