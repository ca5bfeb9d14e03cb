/*
 * Builds an auto-pay entry from a JSON object, taking the reference number and login id from the
 * top level and the other fields from a nested paymentMethod object.
 */
package com.pelnelio.scm.module.billing.model

import org.json.JSONObject

class AutoPayList {
    var referenceNumber = ""
    var type = ""
    var token = ""
    var accountNumber = ""
    var loginId = ""
    var execDaysBeforeDueDate = ""


    companion object {
        fun mapWithJsonObj(jsonObj: JSONObject): AutoPayList {
            val item = AutoPayList().apply {
                referenceNumber = jsonObj.optString("referenceNumber")
                loginId = jsonObj.optString("loginId")
            }

            item.apply {
                // A missing or non-object paymentMethod becomes an empty object, so the four
                // fields below are set to empty strings instead of failing.
                val paymentMethodObj = jsonObj.optJSONObject("paymentMethod") ?: JSONObject()
                type = paymentMethodObj.optString("type")
                token = paymentMethodObj.optString("token")
                accountNumber = paymentMethodObj.optString("accountNumber")
                execDaysBeforeDueDate = paymentMethodObj.optString("execDaysBeforeDueDate")
            }

            return item
        }
    }
}
