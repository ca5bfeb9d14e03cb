package com.pelnelio.scm.module.account_overview.model

import org.json.JSONObject

class CustomerProgram {
    var autopayStatusFlg: String = ""
    var ebillStatusFlg: String = ""
    var ebillChannelFlg: String = ""

    companion object {
        /**
         * Absent flags become empty strings, never null; missing JSON keys never throw.
         */
        fun mapWithJson(jsonObj: JSONObject): CustomerProgram {
            val obj = CustomerProgram()
            obj.autopayStatusFlg = jsonObj.optString("autopayStatusFlg")
            obj.ebillStatusFlg = jsonObj.optString("ebillStatusFlg")
            obj.ebillChannelFlg = jsonObj.optString("ebillChannelFlg")
            return obj
        }
    }
}
