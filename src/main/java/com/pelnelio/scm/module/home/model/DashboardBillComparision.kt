/*
 * Holds a dashboard comparison of projected, last-bill and last-year amounts, plus usage figures
 * and billing-period dates, built by one of two factory methods. mapWithJSON reads only three
 * top-level amounts. mapWithJSONDE reads a tou flag, the current period's dates and amounts, then
 * nested "lastBill" and "lastYear" objects. Date properties store the raw string and reformat it
 * on every read, returning "-" when empty, and lastMonthDate and lastYearDate join those formatted
 * values. hasComparisionData and hasNoData are derived from the three amounts alone.
 */
package com.pelnelio.scm.module.home.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONObject

class DashboardBillComparision {
    @JvmField var projectedBill = 0.0

    @JvmField var lastBill = 0.0

    @JvmField var lastYear = 0.0
    @JvmField var tou = false
    /**
     * Private, so it is reachable only through getTotalCharges and setTotalCharges; mapWithJSONDE
     * fills it from the "totalChange" key.
     */
    private var totalCharges = 0.0

    @JvmField var lastBillUsage = 0.0

    @JvmField var lastYearUsage = 0.0
    @JvmField var currentUsageKwh = 0.0

    /**
     * The getter reformats on each read, turning a value in MM/dd/yyyy hh:mm:ss form into MM/dd/yy
     * prefixed with "\n"; an empty value gives a plain "-" with no newline.
     */
    var billperdstdate: String = ""
        get() = if (field.isNotEmpty()) {
            "\n" + SCMDateUtils.convertStringToGivenDateFormat(field, "MM/dd/yyyy hh:mm:ss", "MM/dd/yy")
        } else {
            "-"
        }

    /**
     * Same conversion as billperdstdate but without the leading newline.
     */
    var billperdeddate: String = ""
        get() = if (field.isNotEmpty()) {
            SCMDateUtils.convertStringToGivenDateFormat(field, "MM/dd/yyyy hh:mm:ss", "MM/dd/yy")
        } else {
            "-"
        }

    /**
     * The custom setter only stores the raw value; all formatting happens in the getter.
     */
    var lastBillbillPerdStDate: String = ""
        set(value) {
            field = value

        }
        get() = if (field.isNotEmpty()) {
            SCMDateUtils.convertStringToGivenDateFormat(field, "MM/dd/yyyy hh:mm:ss", "MM/dd/yy")
        } else {
            "-"
        }

    var lastBillBillPerdEdDate: String = ""
        set(value) {
            field = value
        }
        get() = if (field.isNotEmpty()) {
            SCMDateUtils.convertStringToGivenDateFormat(field, "MM/dd/yyyy hh:mm:ss", "MM/dd/yy").toString()
        } else {
            "-"
        }

    var lastYearbillPerdStDate: String = ""
        set(value) {
            field = value
        }
        get() = if (field.isNotEmpty()) {
            SCMDateUtils.convertStringToGivenDateFormat(field, "MM/dd/yyyy hh:mm:ss", "MM/dd/yy")
        } else {
            "-"
        }

    /**
     * Unlike lastBillBillPerdEdDate, this end date gets a "\n" prefix when present, so
     * lastYearDate breaks before its end date while lastMonthDate stays on one line.
     */
    var lastYearBillPerdEdDate: String = ""
        set(value) {
            field = value
        }
        get() = if (field.isNotEmpty()) {
            "\n" + SCMDateUtils.convertStringToGivenDateFormat(field, "MM/dd/yyyy hh:mm:ss", "MM/dd/yy")
        } else {
            "-"
        }


    /**
     * The backing field is never read, so assigning has no visible effect. The getter always
     * builds "start To end" from the formatted dates, giving "- To -" when both are empty.
     */
    var lastMonthDate: String = ""
        get() = lastBillbillPerdStDate + " To " + lastBillBillPerdEdDate


    /**
     * With both dates present this reads "start To \nend", because of the newline prefix on
     * lastYearBillPerdEdDate.
     */
    var lastYearDate: String = ""
        get() = lastYearbillPerdStDate + " To " + lastYearBillPerdEdDate

    fun getCurrentUsageKwh(): Double {
        return currentUsageKwh
    }

    fun getLastBill(): Double {
        return lastBill
    }

    fun getLastBillUsage(): Double {
        return lastBillUsage
    }

    fun getLastYear(): Double {
        return lastYear
    }

    fun getLastYearUsage(): Double {
        return lastYearUsage
    }

    fun getProjectedBill(): Double {
        return projectedBill
    }

    fun getTotalCharges(): Double {
        return totalCharges
    }

    fun getTou(): Boolean {
        return tou
    }

    fun setCurrentUsageKwh(currentUsageKwh: Double) {
        this.currentUsageKwh = currentUsageKwh
    }

    fun setLastBill(lastBill: Double) {
        this.lastBill = lastBill
    }

    fun setLastBillUsage(lastBillUsage: Double) {
        this.lastBillUsage = lastBillUsage
    }

    fun setLastYear(lastYear: Double) {
        this.lastYear = lastYear
    }

    fun setLastYearUsage(lastYearUsage: Double) {
        this.lastYearUsage = lastYearUsage
    }

    fun setProjectedBill(projectedBill: Double) {
        this.projectedBill = projectedBill
    }

    fun setTotalCharges(totalCharges: Double) {
        this.totalCharges = totalCharges
    }

    fun setTou(tou: Boolean) {
        this.tou = tou
    }

    /**
     * Only the three amounts count; usage values and totalCharges are ignored. A response carrying
     * only usage figures therefore reports hasNoData as true.
     */
    val hasComparisionData: Boolean
        get() = getProjectedBill() != 0.0 || getLastBill() != 0.0 || getLastYear() != 0.0

    val hasNoData: Boolean
        get() = !hasComparisionData

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): DashboardBillComparision {
            val dashboardBillComparision = DashboardBillComparision()
            // optString returns "" for a missing key, and that is the string parseDouble receives.
            dashboardBillComparision.setProjectedBill(jsonObject.optString("projectedBill").parseDouble())
            dashboardBillComparision.setLastBill(jsonObject.optString("lastBill").parseDouble())
            dashboardBillComparision.setLastYear(jsonObject.optString("lastYear").parseDouble())
            return dashboardBillComparision
        }

        fun mapWithJSONDE(jsonObject: JSONObject): DashboardBillComparision {
            val dashboardBillComparision = DashboardBillComparision()
            // tou is true only when the value is "Y" in either case. A missing key gives "", so
            // tou is false.
            dashboardBillComparision.setTou(
                jsonObject.optString("tou").equals(
                    "Y",
                    ignoreCase = true
                )
            )
            // The dates pass through clean() and are stored raw; the property getters format them
            // on read.
            dashboardBillComparision.billperdstdate = jsonObject.optString("billperdstdate").clean()
            dashboardBillComparision.billperdeddate = jsonObject.optString("billperdeddate").clean()
            // Here projectedBill comes from "currentUsageDollar", not from "projectedBill" as in
            // mapWithJSON.
            dashboardBillComparision.setProjectedBill(jsonObject.optString("currentUsageDollar").parseDouble())
            dashboardBillComparision.setCurrentUsageKwh(jsonObject.optString("currentUsageKwh").parseDouble())
            dashboardBillComparision.setTotalCharges(jsonObject.optString("totalChange").parseDouble())
            var optJSONObject = jsonObject.optJSONObject("lastBill")
            // Substituting an empty JSONObject when "lastBill" is absent or not an object lets the
            // reads below run unchanged; each optString then returns "".
            if (optJSONObject == null) {
                optJSONObject = JSONObject()
            }
            dashboardBillComparision.setLastBill(optJSONObject.optString("charges").parseDouble())
            dashboardBillComparision.setLastBillUsage(optJSONObject.optString("usage").parseDouble())
            dashboardBillComparision.lastBillbillPerdStDate =
                optJSONObject.optString("billPerdStDate").clean()
            dashboardBillComparision.lastBillBillPerdEdDate =
                optJSONObject.optString("billPerdEdDate").clean()
            var optJSONObject2 = jsonObject.optJSONObject("lastYear")
            // The same fallback applies for a missing "lastYear" object, so the last-year fields
            // are read from an empty object.
            if (optJSONObject2 == null) {
                optJSONObject2 = JSONObject()
            }
            dashboardBillComparision.setLastYear(optJSONObject2.optString("charges").parseDouble())
            dashboardBillComparision.setLastYearUsage(optJSONObject2.optString("usage").parseDouble())
            dashboardBillComparision.lastYearbillPerdStDate =
                optJSONObject2.optString("billPerdStDate").clean()
            dashboardBillComparision.lastYearBillPerdEdDate =
                optJSONObject2.optString("billPerdEdDate").clean()
            return dashboardBillComparision
        }
    }
}
