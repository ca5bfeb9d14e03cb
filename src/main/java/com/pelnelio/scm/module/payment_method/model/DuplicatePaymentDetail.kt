/*
 * Maps a duplicate-payment check response. The two derived flags read messageCode, not the boolean
 * fields parsed from their own keys.
 */
package com.pelnelio.scm.module.payment_method.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject

class DuplicatePaymentDetail {
    var isScheduled = false
    var isPaymentUnderProcess = false
    var isDuplicatePayment = false
    var lastPaymentAmount = 0.0
    /**
     * This is true for "R1" in any letter case, for example "r1", whatever isDuplicatePayment
     * says.
     */
    val hasDuplicatePayment: Boolean
        get() {
            return messageCode.equals("R1", true)
        }

    /**
     * This is true for "R2" in any case, regardless of isPaymentUnderProcess.
     */
    val hasPaymentUnderProcess: Boolean
        get() {
            return messageCode.equals("R2", true)
        }
    var message: String = ""
    var utilityAccountNumber: String = ""
    var messageCode: String = ""

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): DuplicatePaymentDetail {
            val duplicatePaymentDetail = DuplicatePaymentDetail()
            duplicatePaymentDetail.isDuplicatePayment = jsonObject.optBoolean("isDuplicatePayment")
            duplicatePaymentDetail.isPaymentUnderProcess =
                jsonObject.optBoolean("isPaymentUnderProcess")
            duplicatePaymentDetail.isScheduled = jsonObject.optBoolean("isScheduled")
            duplicatePaymentDetail.utilityAccountNumber = jsonObject.optString("utilityAccountNumber")
            // message and messageCode pass through clean() before storage, so the getters compare
            // the cleaned code.
            duplicatePaymentDetail.message = jsonObject.optString("message").clean()
            duplicatePaymentDetail.lastPaymentAmount =
                jsonObject.optDouble("lastPaymentAmount", 0.0)
            duplicatePaymentDetail.messageCode = jsonObject.optString("messageCode").clean()
            return duplicatePaymentDetail
        }
    }
}
