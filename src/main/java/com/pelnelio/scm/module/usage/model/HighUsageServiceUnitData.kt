/*
 * Holds one meter's high-usage alert limits, filled from a server JSON object by mapWithJSON and
 * sent back as an XML fragment by createXMLString. The daily and monthly enabled flags are derived
 * in mapWithJSON from whether each parsed limit is positive. Those flags then decide which limits
 * and the unit id are written to the XML. They also decide whether each validation rule demands a
 * positive value. getValidations builds two Validation objects afresh on every call, so they
 * always reflect the current limits and flags.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.parseBoolean
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.module.common.model.BaseValidationModel
import org.json.JSONArray
import org.json.JSONObject

class HighUsageServiceUnitData : BaseValidationModel() {
    var meterNumber = ""
    var meterID: Long = -1
    var unitID = -1
    var dailyLimit = 0.0
    var monthlyLimit = 0.0
    var unitCode = ""
    var meterType = ""
    var address = ""
    var isAMI = false
    var isEnabled = false
    var isDailyEnabled = false
    var isMonthlyEnabled = false
    var needValidationCheck = false
    fun createXMLString(): String {
        val strBuilder = StringBuilder()
        strBuilder.append("<MeterDetail><MeterNumber>")
        strBuilder.append(meterNumber)
        strBuilder.append("</MeterNumber><DayLimit>")
        // The DayLimit element is always written but left empty unless daily alerts are on and the
        // limit is positive, e.g. isDailyEnabled true with dailyLimit 0.0 gives
        // <DayLimit></DayLimit>.
        if (isDailyEnabled && dailyLimit > 0.0) strBuilder.append(dailyLimit)
        strBuilder.append("</DayLimit><MonthLimit>")
        if (isMonthlyEnabled && monthlyLimit > 0.0) strBuilder.append(monthlyLimit)
        strBuilder.append("</MonthLimit><UnitID>")
        // UnitID is written only when at least one limit is enabled, so a meter with both alerts
        // off sends an empty UnitID even if unitID was parsed.
        if (isDailyEnabled || isMonthlyEnabled) strBuilder.append(unitID)
        strBuilder.append("</UnitID></MeterDetail>")
        return strBuilder.toString()
    }

    /**
     * A new Validation is built on each access, seeded with the current dailyLimit as text (e.g.
     * 25.0 becomes "25.0"), and the error label is looked up each time.
     */
    val dailyLimitValidation: Validation
        get() {
            val dailyValidation = Validation(dailyLimit.toString())
            dailyValidation.add(object : BaseRule(Utility.getLabelText(R.string.ML_Usage_DailyErr_Msg)) {
                override fun validate(textValue: String?): Boolean {
                    // With daily alerts off, any value passes; with them on, the text must parse
                    // to more than zero.
                    return if (isDailyEnabled) textValue.parseDouble() > 0.0 else true
                }
            })
            return dailyValidation
        }
    val monthlyLimitValidation: Validation
        get() {
            val monthlyValidation = Validation(monthlyLimit.toString())
            monthlyValidation.add(object : BaseRule(Utility.getLabelText(R.string.ML_Usage_MonhtlyErr_Msg)) {
                override fun validate(textValue: String?): Boolean {
                    // Same rule as the daily one, keyed on the monthly flag.
                    return if (isMonthlyEnabled) textValue.parseDouble() > 0.0 else true
                }
            })
            return monthlyValidation
        }
    /**
     * Returns the daily check first, then the monthly one.
     */
    public override fun getValidations(): List<Validation>
    {
            val validations = ArrayList<Validation>(2)
            validations.add(dailyLimitValidation)
            validations.add(monthlyLimitValidation)
            return validations
        }

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): HighUsageServiceUnitData {
            val serviceUnitData = HighUsageServiceUnitData()
            serviceUnitData.meterID = jsonObject.optLong("MeterID")
            serviceUnitData.meterNumber = jsonObject.optString("MeterNumber")
            serviceUnitData.dailyLimit = jsonObject.optString("DayLimit").parseDouble()
            serviceUnitData.monthlyLimit = jsonObject.optString("MonthLimit").parseDouble()
            serviceUnitData.monthlyLimit = jsonObject.optString("MonthLimit").parseDouble()
            // -1 is passed as the fallback for UnitID, matching the field's initial value.
            serviceUnitData.unitID = jsonObject.optString("UnitID").parseInt(-1)
            serviceUnitData.unitCode = jsonObject.optString("UnitCode")
            serviceUnitData.meterType = jsonObject.optString("MeterType")
            serviceUnitData.isAMI = jsonObject.optString("IsAMI").parseBoolean()
            // Only an integer Status of exactly 1 counts as enabled; optInt yields 0 for a missing
            // key.
            serviceUnitData.isEnabled = jsonObject.optInt("Status") == 1
            serviceUnitData.address = jsonObject.optString("Address")
            // The flags come only from the limits, so a limit of 0 or below from the server means
            // that alert starts off.
            serviceUnitData.isMonthlyEnabled = serviceUnitData.monthlyLimit > 0
            serviceUnitData.isDailyEnabled = serviceUnitData.dailyLimit > 0
            return serviceUnitData
        }

        /**
         * Entries that are not JSON objects are skipped, so the list can be shorter than the
         * array; its capacity is preset to the array length.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<HighUsageServiceUnitData> {
            val serviceUnitDataList = ArrayList<HighUsageServiceUnitData>(jsonArray.length())
            var i = 0
            val len = jsonArray.length()
            while (i < len) {
                if (jsonArray.opt(i) is JSONObject) {
                    val serviceUnitObj = jsonArray.optJSONObject(i)
                    val serviceUnitData = mapWithJSON(serviceUnitObj)
                    serviceUnitDataList.add(serviceUnitData)
                }
                i++
            }
            return serviceUnitDataList
        }
    }
}
