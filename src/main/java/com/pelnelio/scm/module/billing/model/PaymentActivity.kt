/*
 * Holds one payment record and builds it from JSON in one of two layouts. mapWithJSON(JSONObject)
 * reads a flat object. mapWithJSONDE reads an object whose fields sit under a "header" key. The
 * array overload sends each object element to mapWithJSONDE, so list data is always read in the
 * header layout. Both builders fill txnAmount and feeAmount through PaymentAmount.mapWithJSON,
 * keep the JSON they read in jsonObject, and fill status, which canCancel checks against the
 * companion constants.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import org.json.JSONArray
import org.json.JSONObject

class PaymentActivity {
    var status: String = ""
    var transactionId: String = ""
    var billingAccount: String = ""
    var deviceType: String = ""
    var description: String = ""
    var partnerTxnId: String = ""
    var transactionDate: String = ""
    var customerType: String = ""
    var email: String = ""
    var authUserId: String = ""
    var authUserRole: String = ""
    var division: String = ""
    /**
     * After either builder runs, txnAmount and feeAmount are never null: a missing or non-object
     * key is mapped from an empty object instead, giving amount NaN and currency empty.
     */
    var txnAmount: PaymentAmount? = null
    var feeAmount: PaymentAmount? = null
    var recurring: Boolean = false
    var expedite: Boolean = false


    /**
     * Set from optDouble, so a missing or non-numeric key leaves NaN here, not the 0.0 default.
     */
    var amount: Double = 0.0

    /**
     * Filled only by mapWithJSONDE; the flat builder leaves it at 0.0.
     */
    var totalAmount: Double = 0.0


    /**
     * Returns txnAmount's amount, or 0.0 only when txnAmount is null; a NaN amount passes through
     * unchanged, e.g. txnAmount mapped from {"amount":25.5} yields 25.5 and from {} yields NaN.
     */
    val totalPayableAmount: Double
        get() = txnAmount?.amount?.let {
            try {
                it
            } catch (ex: Exception) {
                0.0
            }
        } ?: 0.0

    var isAutoPay = false//false default
    var paymentToken: String = ""
    var uuid: String = ""
    var scheduleDate: String = ""
    var paymentMethod: PaymentMethodData? = null
    var accountNumber: String = ""
    var schedulePayId: String = ""
    /**
     * The object the fields were read from: the whole input for mapWithJSON, but only the inner
     * header object for mapWithJSONDE.
     */
    var jsonObject: JSONObject? = null
    var paymentTypeCode: String = ""
    var paymentSource: String = ""


    companion object {

        const val SCHEDULED = "SCHEDULED"
        const val CANCELLED = "CANCELLED"
        const val PROCESSED = "PROCESSED"
        const val PENDING = "PENDING"

        /**
         * Reads the flat layout, each key named like its field; paymentTypeCode, paymentSource,
         * totalAmount and description are not set here and keep their defaults. Missing strings
         * become empty and missing booleans false.
         */
        fun mapWithJSON(jsonObject: JSONObject): PaymentActivity {
            val paymentActivity = PaymentActivity()

            paymentActivity.scheduleDate = jsonObject.optString("scheduleDate")
            paymentActivity.schedulePayId = jsonObject.optString("schedulePayId")
            paymentActivity.accountNumber = jsonObject.optString("accountNumber")
            paymentActivity.amount = jsonObject.optDouble("amount")
            paymentActivity.isAutoPay = jsonObject.optBoolean("isAutoPay")
            paymentActivity.paymentToken = jsonObject.optString("paymentToken")
            paymentActivity.uuid = jsonObject.optString("uuid")
            paymentActivity.status = jsonObject.optString("status")
            paymentActivity.transactionId = jsonObject.optString("transactionId")
            paymentActivity.billingAccount = jsonObject.optString("billingAccount")
            paymentActivity.deviceType = jsonObject.optString("deviceType")
            paymentActivity.partnerTxnId = jsonObject.optString("partnerTxnId")
            paymentActivity.expedite = jsonObject.optBoolean("expedite")
            paymentActivity.recurring = jsonObject.optBoolean("recurring")
            paymentActivity.transactionDate = jsonObject.optString("transactionDate")
            paymentActivity.customerType = jsonObject.optString("customerType")
            paymentActivity.email = jsonObject.optString("email")
            paymentActivity.authUserId = jsonObject.optString("authUserId")
            paymentActivity.authUserRole = jsonObject.optString("authUserRole")
            paymentActivity.division = jsonObject.optString("division")
            paymentActivity.txnAmount = jsonObject.optJSONObject("txnAmount")?.let { PaymentAmount.mapWithJSON(it) } ?: kotlin.run { PaymentAmount.mapWithJSON(JSONObject()) }
            paymentActivity.feeAmount = jsonObject.optJSONObject("feeAmount")?.let { PaymentAmount.mapWithJSON(it) } ?: kotlin.run { PaymentAmount.mapWithJSON(JSONObject()) }
            paymentActivity.jsonObject = jsonObject
            return paymentActivity
        }

        /**
         * Sized to the input length, then filled only with elements that are JSONObjects; anything
         * else is skipped, so [{"header":{...}}, "x", null] gives a one-item list. Each element
         * goes to mapWithJSONDE, not the flat mapWithJSON.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<PaymentActivity> {
            var list = ArrayList<PaymentActivity>(jsonArray.length())
            for (status in 0..jsonArray.length() - 1) {
                val value = jsonArray.opt(status)
                if (value is JSONObject) {
                    list.add(mapWithJSONDE(jsonArray.optJSONObject(status)))
                }
            }
            return list
        }


        /**
         * A missing "header" falls back to an empty object, leaving every field empty, false or
         * NaN. Several keys differ from the flat layout: paymentDate fills scheduleDate,
         * referenceNumber fills schedulePayId, paymentAmount fills amount, paymentStatus fills
         * status and loginId fills email.
         */
        fun mapWithJSONDE(jsonObjectTop: JSONObject): PaymentActivity {
            val paymentActivity = PaymentActivity()

            val json = jsonObjectTop.optJSONObject("header") ?: kotlin.run { JSONObject() }
            paymentActivity.paymentTypeCode = json.optString("paymentTypeCode")
            paymentActivity.scheduleDate = json.optString("paymentDate")
            paymentActivity.schedulePayId = json.optString("referenceNumber")
            paymentActivity.accountNumber = json.optString("accountNumber")
            paymentActivity.amount = json.optDouble("paymentAmount")
            paymentActivity.totalAmount = json.optDouble("totalAmount")
            paymentActivity.isAutoPay = json.optBoolean("isAutoPay")
            paymentActivity.paymentToken = json.optString("paymentToken")
            paymentActivity.uuid = json.optString("uuid")
            paymentActivity.status = json.optString("paymentStatus")
            paymentActivity.transactionId = json.optString("transactionId")
            paymentActivity.billingAccount = json.optString("billingAccount")
            paymentActivity.deviceType = json.optString("deviceType")
            paymentActivity.partnerTxnId = json.optString("partnerTxnId")
            paymentActivity.expedite = json.optBoolean("expedite")
            paymentActivity.recurring = json.optBoolean("recurring")
            paymentActivity.transactionDate = json.optString("transactionDate")
            paymentActivity.customerType = json.optString("customerType")
            paymentActivity.email = json.optString("loginId")
            paymentActivity.paymentSource = json.optString("paymentSource")
            paymentActivity.authUserId = json.optString("authUserId")
            paymentActivity.authUserRole = json.optString("authUserRole")
            paymentActivity.division = json.optString("division")
            paymentActivity.txnAmount = json.optJSONObject("txnAmount")?.let { PaymentAmount.mapWithJSON(it) } ?: kotlin.run { PaymentAmount.mapWithJSON(JSONObject()) }
            paymentActivity.feeAmount = json.optJSONObject("feeAmount")?.let { PaymentAmount.mapWithJSON(it) } ?: kotlin.run { PaymentAmount.mapWithJSON(JSONObject()) }
            paymentActivity.jsonObject = json
            return paymentActivity
        }


    }

    /**
     * True only for an exact SCHEDULED or PENDING status; PROCESSED, CANCELLED, an empty status or
     * a lowercase "scheduled" all give false.
     */
    fun canCancel(): Boolean {
        return status == SCHEDULED || status == PENDING
    }
}
