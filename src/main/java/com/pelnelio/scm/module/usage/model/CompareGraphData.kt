/*
 * Holds one point of a compare-usage graph, filled from a JSON row by mapWithJSON and turned into
 * axis and marker labels through SCMDateUtils; compareType is left empty here and is set by
 * CompareGraphDataSet only for current and previous rows.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.toDecimalPlaces
import org.json.JSONObject

class CompareGraphData {
    var accountNumber = ""
    var amount = 0.0
    var consumption = 0.0
    var month = ""
    var year = ""
    var compareType = ""
    var billDate = ""
    var segmentID = ""
    var postalCode = ""


    fun getXAxisLabel(): String {
        return SCMDateUtils.parseDisplayableMonthFromDate(
            "$month $year",
            "yyyy-MM-dd'T'HH:mm:ss"
        )
    }

    /**
     * The year parameter shadows the field, so the label is built from the stored month and the
     * caller's year, read as MM yyyy and reformatted as MMM yyyy.
     */
    fun getXAxisLabelForMarker(year: String): String {
        return SCMDateUtils.convertStringToGivenDateFormat(
            "$month $year",
            "MM yyyy",
            "MMM yyyy"
        )
    }


    companion object {
        fun mapWithJSON(jsonObject: JSONObject): CompareGraphData {
            val data = CompareGraphData()
            data.accountNumber = jsonObject.optString("accountNumber")
            val amount = jsonObject.optString("amount").clean()
            // Amount is rounded to two decimal places before parsing, while consumption falls back
            // to 0.0; month and year come from the mod and yod keys.
            data.amount = amount.toDecimalPlaces(2).parseDouble()
            data.consumption = jsonObject.optString("consumption").clean().parseDouble(0.0)
            data.month = jsonObject.optString("mod")
            data.year = jsonObject.optString("yod")
            data.billDate = jsonObject.optString("billDate")
            data.segmentID = jsonObject.optString("segmentId")
            data.postalCode = jsonObject.optString("postalCode")
            return data
        }
    }
}
