/*
 * Holds an account's autopay and e-bill flags, which mapWithJson copies as raw strings from the
 * given object; optString turns missing keys into empty strings, so no field is ever null.
 */
package com.pelnelio.scm.module.account_overview.model

import org.json.JSONObject

class CustomerProgram {
    var autopayStatusFlg: String = ""
    var ebillStatusFlg: String = ""
    var ebillChannelFlg: String = ""

    companion object {
        fun mapWithJson(jsonObj: JSONObject): CustomerProgram {
            val customerProgram = CustomerProgram()
            customerProgram.autopayStatusFlg = jsonObj.optString("autopayStatusFlg")
            customerProgram.ebillStatusFlg = jsonObj.optString("ebillStatusFlg")
            customerProgram.ebillChannelFlg = jsonObj.optString("ebillChannelFlg")
            return customerProgram
        }
    }
}
