/*
 * Reads only customerRefNum from a JSON object. A missing key leaves it as an empty string.
 */
package com.pelnelio.scm.module.payment_method.model

import org.json.JSONObject

class NewPaymentMethodData {
    var customerRefNum: String = ""

    companion object{
        fun mapWithJSON(jsonObject: JSONObject):NewPaymentMethodData{
            val newPaymentMethodData = NewPaymentMethodData()
            newPaymentMethodData.customerRefNum = jsonObject.optString("customerRefNum")
            return newPaymentMethodData
        }
    }

}
