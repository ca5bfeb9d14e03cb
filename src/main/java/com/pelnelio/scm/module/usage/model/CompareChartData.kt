/*
 * Holds one point of a usage comparison chart, filled from a JSON object by mapWithJSON, with axis
 * labels built from its month and year strings.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONObject

class CompareChartData {
    var usageValue = 0.0
    var month = ""
    var year = ""
    var allocationValue = 0.0
    var compareType = ""
    var colorCode = ""
    var allocationColorCode = ""

    val xAxisLabel: String get() {
        return SCMDateUtils.parseCompareDisplayableMonthFromDate(
            "$month $year",
            "yyyy-MM-dd'T'HH:mm:ss"
        )
    }

    /**
     * The year argument shadows the year property, so the label uses the caller's year; month "03"
     * with "2021" is read as MM yyyy and written as MMM yyyy.
     */
    fun getXAxisLabelForMarker(year: String): String {
        return SCMDateUtils.convertStringToGivenDateFormat(
            "$month $year",
            "MM yyyy",
            "MMM yyyy"
        )
    }

    companion object {
        val COMPARE_TYPE_CURRENT = "Current"
        val COMPARE_TYPE_PREVIOUS = "Previous"
        val COMPARE_TYPE_ZIP = "Zip"
        val COMPARE_TYPE_UTILITY = "Utility"

        /**
         * Missing string keys give "" through optString; a missing AllocationValue gives NaN from
         * optDouble, while Consumed falls back to 0.0.
         */
        fun mapWithJSON(jsonObject: JSONObject): CompareChartData {
            val model = CompareChartData()

            model.month = jsonObject.optString("MOD")
            model.year = jsonObject.optString("YOD")
            model.usageValue =
                parseDouble(jsonObject.optString("Consumed").clean(), 0.0)
            model.compareType = jsonObject.optString("Type")
            model.colorCode = jsonObject.optString("ColorCode")
            model.allocationValue = jsonObject.optDouble("AllocationValue")
            model.allocationColorCode = jsonObject.optString("AllocationColorCode")
            return model
        }
    }
}
