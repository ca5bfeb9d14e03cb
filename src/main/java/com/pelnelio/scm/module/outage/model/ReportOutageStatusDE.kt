/*
 * Models an outage status response read from a JSONObject. mapWithJson copies the response fields
 * into a fresh instance and derives a display-ready restoration estimate and a two-valued status
 * flag from the return code.
 */
package com.pelnelio.scm.module.outage.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString

import org.json.JSONObject

class ReportOutageStatusDE {

    var returnCode: Int = 0
    var status: Int = 0
    var avgEtrHours: String = ""
    var commentText: String = ""
    var outageCause: String = ""
    var outageStatus: String = ""
    var statusReceived: String = ""
    var workOrderNumber: String = ""
    var restoration: String = ""


    companion object {
        /**
         * Missing string keys come back from optString as empty strings, and a missing returnCode
         * comes back from optInt as 0, so absent fields never make the mapping fail.
         */
        fun mapWithJson(jsonObject: JSONObject): ReportOutageStatusDE {

            val reportOutageStatusDE = ReportOutageStatusDE()

            val avgEtrHours = jsonObject.optString("avgEtrHours")

            // The suffix is added only when the cleaned value is non-empty: "4" becomes "4 Hours",
            // while a blank value leaves avgEtrHours at its empty default.
            if (avgEtrHours.clean().isNonEmptyString()) {
                reportOutageStatusDE.avgEtrHours = "$avgEtrHours Hours"
            }
            reportOutageStatusDE.restoration = jsonObject.optString("restoration")
            reportOutageStatusDE.commentText = jsonObject.optString("commentText")
            reportOutageStatusDE.outageCause = jsonObject.optString("outageCause")
            reportOutageStatusDE.outageStatus = jsonObject.optString("outageStatus")
            reportOutageStatusDE.statusReceived = jsonObject.optString("statusReceived")
            reportOutageStatusDE.workOrderNumber = jsonObject.optString("workOrderNumber")
            reportOutageStatusDE.returnCode = jsonObject.optInt("returnCode")

            // status is 1 only for returnCode 9, and 0 for any other code, including a missing
            // one.
            if (jsonObject.optInt("returnCode") == 9) {
                reportOutageStatusDE.status = 1
            } else {
                reportOutageStatusDE.status = 0
            }

            return reportOutageStatusDE
        }
    }
}
