package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import org.json.JSONArray
import org.json.JSONObject

/**
 * One payment record, filled by two mappers. mapWithJSON reads a flat object. mapWithJSONDE reads
 * the fields under "header" and uses different key names.
 */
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
    var txnAmount: PaymentAmount? = null
    var feeAmount: PaymentAmount? = null
    var recurring: Boolean = false
    var expedite: Boolean = false


    var amount: Double = 0.0

    var totalAmount: Double = 0.0


    /**
     * This is 0.0 only when txnAmount or its amount is null. Both mappers always set txnAmount, so
     * for a mapped record it holds the parsed amount, which is NaN when "amount" was absent.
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
    var jsonObject: JSONObject? = null
    var paymentTypeCode: String = ""
    var paymentSource: String = ""


    companion object {

        /**
         * Status values are compared exactly and are case-sensitive, as in canCancel.
         */
        const val SCHEDULED = "SCHEDULED"
        const val CANCELLED = "CANCELLED"
        const val PROCESSED = "PROCESSED"
        const val PENDING = "PENDING"

        fun mapWithJSON(jsonObject: JSONObject): PaymentActivity {
            val object1 = PaymentActivity()

            object1.scheduleDate = jsonObject.optString("scheduleDate")
            object1.schedulePayId = jsonObject.optString("schedulePayId")
            object1.accountNumber = jsonObject.optString("accountNumber")
            // optDouble gives NaN, not 0.0, when the key is missing or not numeric.
            object1.amount = jsonObject.optDouble("amount")
            object1.isAutoPay = jsonObject.optBoolean("isAutoPay")
            object1.paymentToken = jsonObject.optString("paymentToken")
            object1.uuid = jsonObject.optString("uuid")
            object1.status = jsonObject.optString("status")
            object1.transactionId = jsonObject.optString("transactionId")
            object1.billingAccount = jsonObject.optString("billingAccount")
            object1.deviceType = jsonObject.optString("deviceType")
            object1.partnerTxnId = jsonObject.optString("partnerTxnId")
            object1.expedite = jsonObject.optBoolean("expedite")
            object1.recurring = jsonObject.optBoolean("recurring")
            object1.transactionDate = jsonObject.optString("transactionDate")
            object1.customerType = jsonObject.optString("customerType")
            object1.email = jsonObject.optString("email")
            object1.authUserId = jsonObject.optString("authUserId")
            object1.authUserRole = jsonObject.optString("authUserRole")
            object1.division = jsonObject.optString("division")
            // A missing object still yields a PaymentAmount built from an empty object, so
            // txnAmount and feeAmount are never null after mapping.
            object1.txnAmount = jsonObject.optJSONObject("txnAmount")?.let { PaymentAmount.mapWithJSON(it) } ?: kotlin.run { PaymentAmount.mapWithJSON(JSONObject()) }
            object1.feeAmount = jsonObject.optJSONObject("feeAmount")?.let { PaymentAmount.mapWithJSON(it) } ?: kotlin.run { PaymentAmount.mapWithJSON(JSONObject()) }
            // This keeps the whole input object for later lookups.
            object1.jsonObject = jsonObject
            return object1
        }

        /**
         * Elements go through mapWithJSONDE, the header layout. Elements that are not objects are
         * skipped, so the list can be shorter than the array. An empty array gives an empty list.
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


        fun mapWithJSONDE(jsonObjectTop: JSONObject): PaymentActivity {
            val object1 = PaymentActivity()

            // With no "header", every field takes its opt default: "" for strings, false for
            // booleans, NaN for doubles.
            val json = jsonObjectTop.optJSONObject("header") ?: kotlin.run { JSONObject() }
            object1.paymentTypeCode = json.optString("paymentTypeCode")
            // In this layout paymentDate maps to scheduleDate, referenceNumber to schedulePayId,
            // paymentStatus to status and loginId to email.
            object1.scheduleDate = json.optString("paymentDate")
            object1.schedulePayId = json.optString("referenceNumber")
            object1.accountNumber = json.optString("accountNumber")
            object1.amount = json.optDouble("paymentAmount")
            object1.totalAmount = json.optDouble("totalAmount")
            object1.isAutoPay = json.optBoolean("isAutoPay")
            object1.paymentToken = json.optString("paymentToken")
            object1.uuid = json.optString("uuid")
            object1.status = json.optString("paymentStatus")
            object1.transactionId = json.optString("transactionId")
            object1.billingAccount = json.optString("billingAccount")
            object1.deviceType = json.optString("deviceType")
            object1.partnerTxnId = json.optString("partnerTxnId")
            object1.expedite = json.optBoolean("expedite")
            object1.recurring = json.optBoolean("recurring")
            object1.transactionDate = json.optString("transactionDate")
            object1.customerType = json.optString("customerType")
            object1.email = json.optString("loginId")
            object1.paymentSource = json.optString("paymentSource")
            object1.authUserId = json.optString("authUserId")
            object1.authUserRole = json.optString("authUserRole")
            object1.division = json.optString("division")
            object1.txnAmount = json.optJSONObject("txnAmount")?.let { PaymentAmount.mapWithJSON(it) } ?: kotlin.run { PaymentAmount.mapWithJSON(JSONObject()) }
            object1.feeAmount = json.optJSONObject("feeAmount")?.let { PaymentAmount.mapWithJSON(it) } ?: kotlin.run { PaymentAmount.mapWithJSON(JSONObject()) }
            // Unlike mapWithJSON, this stores only the header, not jsonObjectTop.
            object1.jsonObject = json
            return object1
        }


    }

    /**
     * Only SCHEDULED and PENDING can be cancelled. An empty or unknown status gives false.
     */
    fun canCancel(): Boolean {
        return status == SCHEDULED || status == PENDING
    }
}
