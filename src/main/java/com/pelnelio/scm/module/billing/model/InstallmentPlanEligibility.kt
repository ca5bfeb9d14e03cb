/*
 * Builds an installment-plan eligibility record from an account JSON object. mapWithJSON reads the
 * enrollment and eligibility flags and then takes one of two paths. An eligible, enrolled account
 * loads the first active plan and its schedule through InstallmentPlan, while an eligible account
 * not yet enrolled loads the first offered plan and its amounts through InstallmentData. The
 * totals, past-due amounts and raw object are set on every path, and the raw object stays
 * reachable through JSON.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class InstallmentPlanEligibility {

    var enrolledFlag: Boolean = false
    var eligibilityFlag: Boolean = false
    var action: Int = 0
    var downPayAmount = 0.0
    var programType: String = ""
    var maxInstallments: Int = 0
    var totalDue = 0.0
    var pastDue = 0.0
    var planAmount = 0.0
    var totalamountpaid = 0.0
    var installmentPlans = ArrayList<InstallmentPlan>(0)
    var installmentPlanTotalDueAmounts = ArrayList<InstallmentData>(0)
    var installmentPlanPastDueAmounts = ArrayList<InstallmentData>(0)
    var accountNumber = ""
    var createddate = ""
    var downPayDueDate = ""
    var planStatus = ""
    var jsonObject: JSONObject? = null
    var instPlanCat: String = ""

    /**
     * Falls back to a new empty object when nothing has been stored.
     */
    val JSON: JSONObject
        get() = jsonObject ?: JSONObject()

    companion object {

        // getJSONObject throws JSONException when the first entry of a results array is not an
        // object.
        @Throws(JSONException::class)
        fun mapWithJSON(jsonObject: JSONObject): InstallmentPlanEligibility {
            val installmentPlanEligibility = InstallmentPlanEligibility()
            val extension = jsonObject.optJSONObject("extension")
            installmentPlanEligibility.accountNumber = jsonObject.optString("accountNumber")
            // Only an exact "N" clears the flag, and a missing key gives an empty string, which
            // counts as enrolled. EligiblePlan follows the same rule on the next line.
            installmentPlanEligibility.enrolledFlag = !(jsonObject.optString("enrollStatus") == "N")
            installmentPlanEligibility.eligibilityFlag = !(extension.optString("EligiblePlan") == "N")
            installmentPlanEligibility.programType = extension.optString("ProgramType")
            installmentPlanEligibility.action =extension.optString("Action").parseInt()
            if(installmentPlanEligibility.eligibilityFlag && installmentPlanEligibility.enrolledFlag){

                val array: JSONArray? = extension.optJSONObject("ActiveInstallmentPlan").optJSONArray("results")
                val plans: JSONArray = array?: JSONArray()
                // Only the first active plan is read, and any further entries in results are
                // ignored.
                if (plans.length()>0) {
                    val plan = plans.getJSONObject(0)
                    var inst: JSONObject? = plan.optJSONObject("installmentDetails")
                    if (inst == null) {
                        inst = JSONObject()
                    }
                    installmentPlanEligibility.planAmount = plan.optString("totalinstallmentamt").parseDouble()
                    installmentPlanEligibility.totalamountpaid = plan.optString("totalamountpaid").parseDouble()
                    installmentPlanEligibility.createddate = plan.optString("createdon")
                    // downPayDueDate is read before the schedule is mapped because InstallmentPlan
                    // uses it as the due date of a leading down-payment row.
                    installmentPlanEligibility.downPayDueDate = plan.optString("downPayDueDate")
                    installmentPlanEligibility.planStatus = plan.optString("planStatus")
                    val instArra = inst!!.optJSONArray("results")
                    val instArray: JSONArray = instArra ?: JSONArray()
                    installmentPlanEligibility.installmentPlans =
                        InstallmentPlan.mapWithJSON(instArray, installmentPlanEligibility.downPayDueDate)
                }
            }
            else if(installmentPlanEligibility.eligibilityFlag){ //Y-N
                // On this path planAmount is the account's totalDue rather than a plan total, so
                // it matches the totalDue assigned below.
                installmentPlanEligibility.planAmount = jsonObject.optString("totalDue").parseDouble()
                val eligibleInstallment = extension.optJSONObject("EligibleInstallmentPlan")
                val results = eligibleInstallment.optJSONArray("results")
                val plans: JSONArray = results?: JSONArray()
                // Only the first offered plan supplies the down payment, maximum installments,
                // category and per-installment amounts.
                if (plans.length()>0) {
                    val plan = plans.getJSONObject(0)
                    installmentPlanEligibility.downPayAmount = plan.optString("downPayAmount").parseDouble()
                    installmentPlanEligibility.maxInstallments = plan.optString("maxInstallments").parseInt()
                    installmentPlanEligibility.instPlanCat=plan.optString("instPlanCat")
                    var installmentDetails: JSONObject? = plan.optJSONObject("installmentDetails")
                    if (installmentDetails == null) {
                        installmentDetails = JSONObject()
                    }
                    val installmentPlanAmounts  = installmentDetails.optJSONArray("results")
                    val installmentPlanAmountArray: JSONArray = installmentPlanAmounts ?: JSONArray()
                    installmentPlanEligibility.installmentPlanTotalDueAmounts = InstallmentData.mapWithJSON(installmentPlanAmountArray)
                }
            }
            // Set on every path, so an account that is neither eligible nor enrolled gets only
            // these totals, any past-due amounts and the raw object.
            installmentPlanEligibility.totalDue = jsonObject.optString("totalDue").parseDouble()
            installmentPlanEligibility.pastDue = jsonObject.optString("pastDue").parseDouble()
            // If the key is present but its value is not an array, the empty-array fallback still
            // yields an empty list.
            if (jsonObject.has("installmentPlanPastDueAmounts")){
                val installmentPlanAmounts = jsonObject.optJSONArray("installmentPlanPastDueAmounts")
                val installmentPlanAmountArray: JSONArray = installmentPlanAmounts ?: JSONArray()
                installmentPlanEligibility.installmentPlanPastDueAmounts = InstallmentData.mapWithJSON(installmentPlanAmountArray)
            }
            installmentPlanEligibility.jsonObject = jsonObject
            return installmentPlanEligibility
        }
    }
}
