/*
 * Holds one demand-response usage point parsed from JSON, with its bar colour and x-axis label
 * derived on request.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONObject

class DemandResponseData {
    var usageDate = ""
    var label = ""
    var totalUsages = ""
    private var color = ""
    var type = ""

    fun getBarColor(): String {
        // A non-empty colour from the JSON wins; otherwise Actual rows get the actual default and
        // every other type, not only Expected, gets the expected default.
        return when {
            color.isNonEmptyString() -> color
            type == DR_TYPE_ACTUAL -> DR_ACTUAL_DEFAULT_COLOR
            else -> DR_EXPECTED_DEFAULT_COLOR
        }
    }


    fun getXAxisLabel(): String {
        return SCMDateUtils.parseDisplayableDRDate(
            usageDate,
            "MM/dd/yy"
        )
    }

    companion object {

        const val DR_TYPE_ACTUAL = "Actual"
        const val DR_TYPE_EXPECTED = "Expected"

        const val DR_ACTUAL_DEFAULT_COLOR = "#E9CC57"
        const val DR_EXPECTED_DEFAULT_COLOR = "#EA557B"

        fun mapWithJSON(jsonObject: JSONObject, type: String): DemandResponseData {
            val data = DemandResponseData()
            data.usageDate = jsonObject.optString("UsageDate")
            data.label = jsonObject.optString("Label")
            // TotalUsages defaults to "0" when the key is missing, and type comes from the caller
            // rather than from the JSON.
            data.totalUsages = jsonObject.optString("TotalUsages", "0")
            data.color = jsonObject.optString("color").clean()
            data.type = type
            return data
        }
    }
}
