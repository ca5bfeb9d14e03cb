/*
 * Maps a convenience-fee JSON response into one object holding the status, the message, whether a
 * fee applies, the payment amount, the fee and the limits.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONObject

class ConvenienceFee {
    var status: Int = 0
    var message: String
    var isCfee: Boolean = false
    var paymentAmount: Double = 0.0
    var convenienceFee: Double = 0.0
    var maxAmount: Double = 0.0
    var minAmount: Double = 0.0

    constructor() {
        message = ""
    }

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): ConvenienceFee {
            val result = ConvenienceFee()
            result.status = jsonObject.optInt("status")
            result.message = jsonObject.optString("message")
            result.isCfee = jsonObject.optBoolean("isCfee")
            // The payment amount comes from its string form through parseDouble. The fee and the
            // limits use optDouble, which returns 0.0 when the key is missing or its value cannot
            // be read as a number.
            result.paymentAmount = jsonObject.optString("paymentAmount").parseDouble()
            result.convenienceFee = jsonObject.optDouble("convenienceFee", 0.0)
            result.maxAmount = jsonObject.optDouble("maxAmount", 0.0)
            result.minAmount = jsonObject.optDouble("minAmount", 0.0)
            return result
        }
    }

}
