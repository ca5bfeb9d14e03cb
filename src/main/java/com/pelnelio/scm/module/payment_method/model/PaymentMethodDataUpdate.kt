/*
 * Parses a payment method update response into four fields. Every key is optional and falls back
 * to an empty string or zero.
 */
package com.pelnelio.scm.module.payment_method.model

import org.json.JSONObject

class PaymentMethodDataUpdate {
    var bpNumber: String = ""
    var paymentTokenId: String = ""
    var customerRefNum: String = ""
    var userId: Long = 0

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): PaymentMethodDataUpdate {
            val paymentMethodDataUpdate = PaymentMethodDataUpdate()
            paymentMethodDataUpdate.bpNumber = jsonObject.optString("bpNumber")
            paymentMethodDataUpdate.paymentTokenId = jsonObject.optString("paymentTokenId")
            paymentMethodDataUpdate.customerRefNum = jsonObject.optString("customerRefNum")
            // optLong gives 0 when userId is missing or cannot be read as a number.
            paymentMethodDataUpdate.userId = jsonObject.optLong("userId")
            return paymentMethodDataUpdate
        }
    }
}
