/*
 * Holds an amount and its currency, filled from JSON where a missing amount becomes NaN and a
 * missing currency an empty string.
 */
package com.pelnelio.scm.module.billing.model

import org.json.JSONObject

class PaymentAmount {

    var amount: Double = 0.0
    var currency: String = ""

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): PaymentAmount {
            val paymentAmount = PaymentAmount()
            paymentAmount.amount = jsonObject.optDouble("amount")
            paymentAmount.currency = jsonObject.optString("currency")
            return paymentAmount
        }
    }

}
