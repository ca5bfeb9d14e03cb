/*
 * Holds a billing account's payment-plan enrollment and eligibility data, mapped from JSON. The
 * mapper reads the flags and plan fields from the top level and the dates and balances from an
 * optional "extension" object. Computed getters then replace blank dates with "N/A" and add the
 * balances together for display.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import java.io.Serializable
import org.json.JSONObject

class EPPEligibility : Serializable {
    lateinit var accountNumber: String
    var enrolledFlag: Boolean = false
    var eligibilityFlag: Boolean = false
    var unEnrollCancelAmount: Double = 0.0
    var enrollPlanAmount: Double = 0.0
    var contractID: String
    var contractDesc: String
    var plan: String
    var planDesc: String
    var effectiveNextBillDateAPI: String
    var eligExtnDt: String
    var currentDueDate: String
    var BBStartDateApi: String
    var pastDueDateApi: String
    var currentAmountDue: Double = 0.0
    var pastDue: Double = 0.0
    var settlementBalance: Double = 0.0
    var jsonObject: JSONObject? = null

    constructor() {
        accountNumber = ""
        contractID = ""
        contractDesc = ""
        plan = ""
        planDesc = ""
        effectiveNextBillDateAPI = ""
        eligExtnDt = ""
        currentDueDate = ""
        BBStartDateApi = ""
        pastDueDateApi = ""
    }

    /**
     * Each of these date getters returns "N/A" when its raw value counts as empty under
     * isEmptyString; otherwise it returns the raw value.
     */
    val effectiveNextBillDate: String
        get() = if (effectiveNextBillDateAPI.isEmptyString()) "N/A" else effectiveNextBillDateAPI

    val BBStartDate: String
        get() = if (BBStartDateApi.isEmptyString()) "N/A" else BBStartDateApi

    val pastDueDate: String
        get() = if (pastDueDateApi.isEmptyString()) "N/A" else pastDueDateApi
    /**
     * Adds all three balances; with pastDue 10, current 25 and settlement 5, this gives 40.
     */
    val actualAmount: Double
        get() = this.pastDue + currentAmountDue + settlementBalance
    /**
     * Leaves out the settlement balance, so the same example gives 35.
     */
    val reminderAmount: Double
        get() = this.pastDue + currentAmountDue

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): EPPEligibility {
            val result = EPPEligibility()
            result.accountNumber = jsonObject.optString("accountNumber")
            // The comparison is case-sensitive, and a missing key reads as "", so any value other
            // than exactly "N" makes the flag true.
            result.enrolledFlag = jsonObject.optString("enrolledFlag") != "N"
            result.eligibilityFlag = jsonObject.optString("eligibilityFlag") != "N"
            // When "extension" is missing, an empty object is used instead, so the extension
            // fields read as empty strings.
            val extension = jsonObject.optJSONObject("extension") ?: JSONObject()
            result.effectiveNextBillDateAPI = extension.optString("EffectiveNextBillDate")
            result.eligExtnDt = extension.optString("EligExtnDt")
            result.BBStartDateApi = extension.optString("BBStartDate")
            result.pastDueDateApi = extension.optString("PastDueDate")
            result.currentDueDate = extension.optString("CurrentDueDate")
            result.currentAmountDue = extension.optString("CurrentAmountDue").parseDouble()
            result.pastDue = extension.optString("PastDue").parseDouble()
            result.settlementBalance = extension.optString("SettlementBalance").parseDouble()

            result.enrollPlanAmount = jsonObject.optString("enrollPlanAmount").parseDouble()
            // The cancel amount is always the same value as the plan amount.
            result.unEnrollCancelAmount = result.enrollPlanAmount


            // contractID is read from the "contract" key.
            result.contractID = jsonObject.optString("contract")
            result.contractDesc = jsonObject.optString("contractDesc")
            result.plan = jsonObject.optString("plan")
            result.planDesc = jsonObject.optString("planDesc")
            result.jsonObject = jsonObject
            return result
        }
    }
}
