package com.pelnelio.scm.module.billing.model

import org.json.JSONObject

class PaymentAmount {

    var amount: Double = 0.0
    var currency: String = ""

    companion object {
        /**
         * A missing "amount" gives NaN, and a missing "currency" gives "".
         */
        fun mapWithJSON(jsonObject: JSONObject): PaymentAmount {
            val object1 = PaymentAmount()
            object1.amount = jsonObject.optDouble("amount")
            object1.currency = jsonObject.optString("currency")
            return object1
        }
    }

}
