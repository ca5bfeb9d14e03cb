/*
 * Turns one JSON response into an installment-plan model. mapWithJSON reads the re-auth and
 * eligibility flags from the top level, and the down-payment fields and installment list from the
 * first entry of eligibleInstallmentPlan.results. It also collects the integer due days from
 * pickDueDate.results, hands the whole object to Riders.mapWithJsonObj, and keeps the raw object
 * last. Any missing nested object or array is swapped for an empty one, so an absent section
 * leaves the field defaults unchanged.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.renewable_energy.model.Riders
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EligibleInstallmentPlan {
    /**
     * Set only at the end of mapWithJSON, so reading it on an instance built with the plain
     * constructor throws UninitializedPropertyAccessException.
     */
    lateinit var jsonObject: JSONObject
    var noOfInstallments: String = ""
    var downPayPercent: String = ""
    var downPayDate: String = ""
    var maxInstallments: String = ""
    var downPayAmount: String = ""
    var listPaymentInstallments: ArrayList<InstallmentData> = arrayListOf()
    var listRiders: ArrayList<Riders> = arrayListOf()
    var flexibleDueDate = arrayListOf<Int>()
    var isReAuth: Boolean = false
    var instPlanCat: String = ""
    var activePlanExists: Boolean = false
    var flexCurrentDueDay: String = ""
    var flexFutureEligibleDate: String = ""
    var eligiblePlan: Boolean = false
    var eligiblePlanText = String()

    companion object {
        @Throws(JSONException::class)
        fun mapWithJSON(jsonObject: JSONObject): EligibleInstallmentPlan {
            val plan = EligibleInstallmentPlan()
            // optString gives an empty string for a missing key, so an absent flag becomes false;
            // the match ignores case, so both "X" and "x" mean true.
            plan.isReAuth = jsonObject.optString("reauthFlag").equals("x", true)
            val eligibleInstallmentPlan = jsonObject.optJSONObject("eligibleInstallmentPlan")
                ?.optJSONArray("results") ?: JSONArray()
            // Only index 0 is read and later results are ignored; with an empty array the
            // down-payment fields stay empty strings and the installment list stays empty.
            if (eligibleInstallmentPlan.length() > 0) {
                val objEligibleInstallmentPlan = eligibleInstallmentPlan.getJSONObject(0)
                plan.instPlanCat = objEligibleInstallmentPlan.optString("instPlanCat")
                plan.downPayPercent = objEligibleInstallmentPlan.optString("downPayPercent")
                plan.downPayDate = objEligibleInstallmentPlan.optString("downPayDate")
                plan.downPayAmount = objEligibleInstallmentPlan.optString("downPayAmount")
                plan.maxInstallments = objEligibleInstallmentPlan.optString("maxInstallments")
                var installmentDetails = objEligibleInstallmentPlan.optJSONObject("installmentDetails") ?: JSONObject()
                var listPaymentInstallments  = arrayListOf<InstallmentData>()
                var results =  installmentDetails.optJSONArray("results") ?: JSONArray()
                // InstallmentData.mapWithJSON gets an empty array when installmentDetails or its
                // results are absent.
                listPaymentInstallments.addAll(InstallmentData.mapWithJSON(results))
                plan.listPaymentInstallments = listPaymentInstallments
            }
            plan.flexFutureEligibleDate = jsonObject.optString("flexFutureEligibleDate")
            plan.eligiblePlanText = jsonObject.optString("eligiblePlan")
            plan.flexCurrentDueDay = jsonObject.optString("flexCurrentDueDay")
            plan.activePlanExists = jsonObject.optString("activePlanExists").equals("y", true)
            // Derived from the raw text kept in eligiblePlanText, so "Y" gives true, while "N" or
            // a missing key gives false.
            plan.eligiblePlan = plan.eligiblePlanText.equals("y", true)
            val dueDates = (jsonObject.optJSONObject("pickDueDate") ?: JSONObject()).optJSONArray("results") ?: JSONArray()
            val length = dueDates.length()
            // Each due-date string is converted with parseInt, so a results array holding duedate
            // "05" and "20" yields flexibleDueDate [5, 20].
            for (d in 0 until length) {
                plan.flexibleDueDate.add(
                    dueDates.optJSONObject(d).optString("duedate").parseInt()
                )
            }
            plan.listRiders = Riders.mapWithJsonObj(jsonObject)
            plan.jsonObject = jsonObject
            return plan
        }
    }
}
