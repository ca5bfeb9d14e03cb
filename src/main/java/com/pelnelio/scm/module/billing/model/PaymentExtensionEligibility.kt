/*
 * Builds a payment-extension eligibility record from one account JSON object: top-level flags and
 * balance total first, then, when an extension payload is present, program type, past-due amount,
 * due date and deferral date. The source object is kept, so JSON can expose keys that are not
 * copied here.
 */
package com.pelnelio.scm.module.billing.model

import android.text.TextUtils
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONObject

class PaymentExtensionEligibility {

    var enrolledFlag: Boolean = false
    var eligibilityFlag: Boolean = false
    var accountNumber: String = ""
    var balanceTotal: Double = 0.0
    var pastBalance: Double = 0.0
    var programType: String = ""
    var deffralDate: String = ""
    var dueDate: String = ""
    var balanceType: String = ""
    var jsonObject: JSONObject? = null
    var balance: Double = 0.0
    /**
     * Returns the stored source object, or a new empty JSONObject on every call when none is
     * stored, so writes to that fallback are lost.
     */
    val JSON: JSONObject
        get() = jsonObject ?: JSONObject()

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): PaymentExtensionEligibility {
            val paymentExtensionEligibility = PaymentExtensionEligibility()
            paymentExtensionEligibility.accountNumber = jsonObject.optString("accountNumber")
            // Enrollment is true unless the status is exactly "N"; a missing key gives an empty
            // string, so it also counts as enrolled.
            paymentExtensionEligibility.enrolledFlag =
                jsonObject.optString("enrollmentStatus") != "N"
            val balanceTotal =
                jsonObject.optString("balanceTotal").parseDouble()
            paymentExtensionEligibility.balanceTotal = balanceTotal

            paymentExtensionEligibility.eligibilityFlag =
                jsonObject.optBoolean("paymentExtensionEligibility")
            // optString returns a nested object as its JSON text, so extension may arrive as an
            // object or as an encoded string; text that is not valid JSON makes the constructor
            // throw out of mapWithJSON.
            val mExtension = jsonObject.optString("extension")
            if (!TextUtils.isEmpty(mExtension)) {
                val extension = JSONObject(mExtension)
                paymentExtensionEligibility.programType = extension.optString("ProgramType").toString()
                paymentExtensionEligibility.deffralDate = extension.optString("EligExtnDt").toString()
                val accountBalance = extension.optJSONObject("AccountBalance")
                paymentExtensionEligibility.pastBalance =
                    accountBalance?.optString("pastDue").parseDouble()

                paymentExtensionEligibility.dueDate =
                    accountBalance?.optString("currentDueDate").toString()

                val extensionExtnDate = extension.optJSONObject("ActivePaymentExtension")
                val data = extensionExtnDate?.optJSONArray("results")

                if (data != null && data.length() > 0) {
                    // A first active-extension result overrides the EligExtnDt date; getString
                    // throws if that entry has no extnDate.
                    paymentExtensionEligibility.deffralDate =
                        (data.get(0) as JSONObject).getString("extnDate").toString()
                }
            }
            paymentExtensionEligibility.jsonObject = jsonObject
            return paymentExtensionEligibility
        }
    }
}
