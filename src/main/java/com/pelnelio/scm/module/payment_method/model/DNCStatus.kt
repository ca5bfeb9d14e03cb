/*
 * Parses a status response. As a side effect, it fills in the default service address held by
 * Utility when that address has no account class yet.
 */
package com.pelnelio.scm.module.payment_method.model

import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONObject

class DNCStatus {
    var dnacExpiryDate: String = ""
    var dnacFlag: Boolean = false
    var token: String = ""
    var accountClass: String = ""

    companion object {
        fun mapWithJson(jsonObj: JSONObject): DNCStatus {
            val dncStatus = DNCStatus()
            dncStatus.dnacExpiryDate = jsonObj.optString("dnacExpiryDate")
            dncStatus.dnacFlag = jsonObj.optBoolean("dnacFlag")
            dncStatus.token = jsonObj.optString("token")
            dncStatus.accountClass = jsonObj.optString("accountClass")
            with(Utility) {
                // The backfill runs only when the stored class is empty and the response carries
                // one, so a non-empty stored class is never overwritten.
                if (getDefaultServiceAddress()?.accountClass.isEmptyString() && dncStatus.accountClass.isNonEmptyString()) {
                    getDefaultServiceAddress()?.accountClass = dncStatus.accountClass
                    // customerType becomes 1 when the class equals DOMESTIC_CODE ignoring case,
                    // and 2 for any other class.
                    getDefaultServiceAddress()?.customerType =
                        if (!dncStatus.accountClass.equals(DOMESTIC_CODE, true)) {
                            2
                        }else{
                            1
                        }
                }
            }
            return dncStatus
        }
    }
}
