/*
 * Holds four bill amounts, each read from a string field of a JSON object and converted by
 * parseDouble. A missing key reaches parseDouble as "" because optString defaults to an empty
 * string.
 */
package com.pelnelio.scm.module.home.model

import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONObject

class ProjectedUsageAll {
    var projectedAmount = 0.0
    var soFarThisMonthAmount = 0.0
    var lastMonthBillAmount = 0.0
    var lastYearBillAmount = 0.0

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): ProjectedUsageAll {
            val projectedUsageAll = ProjectedUsageAll()
            projectedUsageAll.projectedAmount =
                jsonObject.optString("projectedAmount").parseDouble()
            // The key here, "soFarThisMonthProjectedAmount", is the only one that differs from its
            // property's name.
            projectedUsageAll.soFarThisMonthAmount =
                jsonObject.optString("soFarThisMonthProjectedAmount").parseDouble()
            projectedUsageAll.lastMonthBillAmount =
                jsonObject.optString("lastMonthBillAmount").parseDouble()
            projectedUsageAll.lastYearBillAmount =
                jsonObject.optString("lastYearBillAmount").parseDouble()
            return projectedUsageAll
        }
    }
}
