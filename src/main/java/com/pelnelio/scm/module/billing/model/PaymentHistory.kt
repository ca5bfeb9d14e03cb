/*
 * Turns payment-history JSON into PaymentHistory items from two response shapes. A flat array of
 * payment objects goes through the two mapWithJSON overloads. An extension-wrapped response goes
 * through mapWithJSONHistory. Both list mappers skip entries that are not objects and return an
 * empty list for empty input.
 */
package com.pelnelio.scm.module.billing.model

import androidx.annotation.IntDef
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.parseDouble
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class PaymentHistory {

    var accountNumber: String = ""
    var paymentAmount: Double = 0.0
    var paymentDate: String = ""
    var channel: String = ""
    var type: String = ""
    var status: String = ""
    var paymentsource: String = ""
    var jsonObject: JSONObject? = null

    @PaymentStatusTypes
    var paymentStatus: Int = UNKNOWN

    /**
     * SOURCE retention keeps this annotation out of the compiled class; it only lets lint check
     * that paymentStatus is given one of the constants below.
     */
    @IntDef(UNKNOWN, PROCESSING, PROCESSED, FAILED, CANCELLED, SCHEDULED)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class PaymentStatusTypes

    companion object {
        const val UNKNOWN = -1
        const val PROCESSING = 0
        const val PROCESSED = 1
        const val FAILED = 2
        const val CANCELLED = 3
        const val SCHEDULED = 4

        /**
         * Non-object entries are dropped, so positions can shift: [obj, 5, obj] maps to two items.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<PaymentHistory> {
            val items = ArrayList<PaymentHistory>(0)
            for (i in 0 until jsonArray.length()) {
                if (jsonArray.opt(i) is JSONObject) {
                    items.add(mapWithJSON(jsonArray.optJSONObject(i)))
                }
            }
            return items
        }

        /**
         * This shape has no payment source, so paymentsource stays empty; the raw object is kept
         * in jsonObject.
         */
        fun mapWithJSON(jsonObject: JSONObject): PaymentHistory {
            val item = PaymentHistory()
            item.accountNumber = jsonObject.optString("accountNumber")
            item.paymentDate = jsonObject.optString("paymentDate")
            item.channel = jsonObject.optString("channel")
            item.type = jsonObject.optString("paymentType")
            item.status = jsonObject.optString("status")
            item.paymentAmount =
                jsonObject.optString("amount").parseDouble()
            item.jsonObject = jsonObject
            return item
        }


        fun mapWithJSONHistory(jsonArray: JSONArray): ArrayList<PaymentHistory> {

            val items = ArrayList<PaymentHistory>(0)

            // Only the first entry of the response carries the payment details
            if (jsonArray.length() > 0) {

                val extensionDetails = jsonArray.optJSONObject(0)?.optJSONObject("extension")
                // optInt gives 0 when ResultCode is absent, so an extension without that key still
                // passes the check below; a missing extension gives null, which fails it and
                // leaves the list empty.
                val resultCode = extensionDetails?.optInt("ResultCode")
                if (resultCode == 0) {
                    val paymentDetails =
                        extensionDetails?.optJSONObject("PaymentDetails")
                            ?.optJSONArray("results") ?: JSONArray()
                    for (i in 0 until paymentDetails.length()) {
                        if (paymentDetails.opt(i) is JSONObject) {

                            val jsonObject = paymentDetails.optJSONObject(i)
                            // Unlike mapWithJSON, this path reads lower-case keys and does not
                            // store the raw object in jsonObject.
                            val item = PaymentHistory()
                            item.accountNumber = jsonObject.optString("contractaccount")
                            item.paymentAmount =
                                jsonObject.optString("paymentamount")
                                    .parseDouble()
                            // SCMDateUtils is asked to reformat the date from the MM/dd/yyyy
                            // hh:mm:ss pattern to MM/dd/yyyy.
                            item.paymentDate = SCMDateUtils.convertStringToGivenDateFormat(
                                jsonObject.optString("paymentdate"),
                                "MM/dd/yyyy hh:mm:ss", "MM/dd/yyyy"
                            )
                            item.paymentsource = jsonObject.optString("paymentsource")
                            item.status = jsonObject.optString("paymentstatus")
                            item.type = jsonObject.optString("paymenttype")
                            items.add(item)
                        }
                    }
                }

            }
            return items
        }

    }
}
