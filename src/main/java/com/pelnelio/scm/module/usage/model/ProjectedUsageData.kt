/*
 * Holds a meter's projected, month-to-date, yearly highest and yearly average usage figures, plus
 * this month's demand, parsed from a single JSON object. Every field starts as NaN, and NaN is
 * also the fallback passed to parseDouble. Amount fields pass through toDecimalPlaces(2) before
 * parsing, while consumption and demand fields are only cleaned.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.toDecimalPlaces
import org.json.JSONObject

class ProjectedUsageData {
    /**
     * NaN marks a figure that was not supplied; test with isNaN(), since NaN never equals itself.
     */
    var projectedAmount = Double.NaN
    var projectedConsumption = Double.NaN
    var soFarThisMonthProjectedAmount = Double.NaN
    var soFarThisMonthProjectedConsumption = Double.NaN
    var highestThisYearConsumption = Double.NaN
    var highestThisYearAmount = Double.NaN
    var averageThisYearConsumption = Double.NaN
    var averageThisYearAmount = Double.NaN
    var averageDemandThisMonth = Double.NaN
    var highestDemandThisMonth = Double.NaN

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): ProjectedUsageData {
            val projectedData = ProjectedUsageData()
            // Amounts go through clean, then toDecimalPlaces(2), then parseDouble with a NaN
            // fallback.
            projectedData.projectedAmount = (jsonObject.optString("projectedAmount").clean()
                .toDecimalPlaces(2)).parseDouble(Double.NaN)
            // Consumption values skip the two-place step and keep the server's precision.
            projectedData.projectedConsumption = jsonObject.optString("projectedConsumption").clean()
                .parseDouble(Double.NaN)
            projectedData.soFarThisMonthProjectedAmount =
                (jsonObject.optString("soFarThisMonthProjectedAmount").clean()
                    .toDecimalPlaces(2)).parseDouble(Double.NaN)
            projectedData.soFarThisMonthProjectedConsumption =
                jsonObject.optString("soFarThisMonthProjectedConsumption").clean()
                    .parseDouble(Double.NaN)
            projectedData.highestThisYearConsumption =
                jsonObject.optString("highestThisYearConsumption").clean().parseDouble(Double.NaN)
            projectedData.highestThisYearAmount =
                (jsonObject.optString("highestThisYearAmount").clean()
                    .toDecimalPlaces(2)).parseDouble(Double.NaN)
            projectedData.averageThisYearConsumption =
                jsonObject.optString("averageThisYearConsumption").clean().parseDouble(Double.NaN)
            projectedData.averageThisYearAmount =
                (jsonObject.optString("averageThisYearAmount").clean()
                    .toDecimalPlaces(2)).parseDouble(Double.NaN)
            projectedData.averageDemandThisMonth =
                jsonObject.optString("averageDemandThisMonth").clean().parseDouble(Double.NaN)
            // The JSON key here is spelled "highestDemandThismonth" with a lower-case m, unlike
            // the other keys.
            projectedData.highestDemandThisMonth =
                jsonObject.optString("highestDemandThismonth").clean().parseDouble(Double.NaN)
            return projectedData
        }
    }
}
