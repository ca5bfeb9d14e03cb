package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.utils.isEmptyString
import org.json.JSONObject

class DQMMixedData {

    var addr_info_code: String = ""
    var addressLine1: String = ""
    var addressLine2: String = ""

    companion object {
        fun mapWithData(jsonObj: JSONObject): DQMMixedData {
            return DQMMixedData().apply {
                addr_info_code = jsonObj.optString("addr_info_code")

                // Without an address info code, the first two words of the full address
                // form line 1 and the remainder forms line 2
                if (addr_info_code.isEmptyString()) {
                    val addressFull = jsonObj.optString("addressFull").trim()
                    val addressArray = addressFull.trim().split(" ", limit = 6)

                    // A one-word address leaves both lines empty, as does a non-empty info code.
                    if (addressArray.size > 1) {
                        addressLine1 = addressArray[0] + " " + addressArray[1]
                        addressLine2 = addressFull.substring(addressLine1.length).trim()
                    }
                }
            }
        }
    }
}
