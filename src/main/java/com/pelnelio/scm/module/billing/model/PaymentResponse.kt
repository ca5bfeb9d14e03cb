/*
 * Holds the outcome of a payment call, filled from a JSON object by mapWithJSON in the companion.
 * Each field is read with the optional accessors of org.json, so a missing key gives an empty
 * string, false or 0 instead of an exception. Both amounts come in as strings and go through
 * parseDouble. totalAmount is computed on each read, so it follows later changes to either amount.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONObject

class PaymentResponse {
    var authorizationCode: String = ""
    var txRefNum: String = ""
    var txid: String = ""
    var orderId: String = ""
    var customerRefNum: String = ""

    var retryTrace: String = ""
    var hostRespCode: String = ""
    var paymentAmount: Double = 0.0
    var convenienceFee: Double = 0.0
    var status: Int = 0
    var successful: Boolean = false
    var responseText: String = ""
    var respCode: String = ""
    var procStatus: String = ""

    /**
     * Recomputed on every read, never stored: a payment of 50.0 with a fee of 2.5 gives 52.5.
     */
    val totalAmount: Double
        get() = paymentAmount + convenienceFee

    companion object {

        /**
         * Builds a new instance per call and copies each key of the same name across; nothing is
         * validated.
         */
        fun mapWithJSON(jsonObject: JSONObject): PaymentResponse {
            val paymentResponse = PaymentResponse()
            paymentResponse.authorizationCode = jsonObject.optString("authorizationCode")
            paymentResponse.txRefNum = jsonObject.optString("txRefNum")
            paymentResponse.txid = jsonObject.optString("txid")
            paymentResponse.orderId = jsonObject.optString("orderId")
            paymentResponse.customerRefNum = jsonObject.optString("customerRefNum")
            paymentResponse.retryTrace = jsonObject.optString("retryTrace")
            paymentResponse.hostRespCode = jsonObject.optString("hostRespCode")
            paymentResponse.successful = jsonObject.optBoolean("successful")
            paymentResponse.responseText = jsonObject.optString("responseText")
            paymentResponse.respCode = jsonObject.optString("respCode")
            paymentResponse.procStatus = jsonObject.optString("procStatus")
            paymentResponse.status = jsonObject.optInt("status")

            // The amounts are read with optString and converted with parseDouble rather than
            // optDouble, so a string value in the payload is accepted.
            paymentResponse.paymentAmount =
                jsonObject.optString("paymentAmount").parseDouble()
            paymentResponse.convenienceFee =
                jsonObject.optString("convenienceFee").parseDouble()

            return paymentResponse
        }
    }
}
