package com.pelnelio.scm.module.registration.model

import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject
import java.io.Serializable

class ReRegisterAccount : Serializable {
    var cisPwd: String = ""
    var contractAccount: String = ""
    var nickName: String = ""
    var smartHubFlag: String = ""
    var staticLabel: String = ""
    var businessPartner: String = ""
    var isChecked: Boolean = false

    var isCisPwdRequired : Boolean = false

    /**
     * Computed property `label`
     *
     */
    var label: String = ""
        get() {
            // The getter ignores the backing field. label is always rebuilt from nickName and
            // contractAccount, with the nickName prefix only when it is non-empty.
            if (isNonEmptyString(nickName)) {
                return "$nickName: ${makeFixedLengthAccountNumber(contractAccount)}"
            } else {
                return makeFixedLengthAccountNumber(contractAccount)
            }
        }

    fun copObj(): ReRegisterAccount {
        val obj = ReRegisterAccount()
        obj.cisPwd = cisPwd
        obj.isCisPwdRequired = isCisPwdRequired
        obj.contractAccount = contractAccount
        obj.nickName = nickName
        obj.smartHubFlag = smartHubFlag
        obj.staticLabel = staticLabel
        obj.businessPartner = businessPartner
        // This assignment has no effect on reads, because the copy's getter derives label again.
        obj.label = label
        obj.isChecked = isChecked
        return obj
    }


    companion object {
        /**
         * Method `mapWithJson`
         *
         */
        fun mapWithJson(jsonObj: JSONObject): ReRegisterAccount {
            val obj = ReRegisterAccount()

            obj.cisPwd = jsonObj.optString("cisPwd")
            // A password counts as required only when cisPwd is non-empty after clean().
            obj.isCisPwdRequired = isNonEmptyString(obj.cisPwd.clean())
            obj.contractAccount = jsonObj.optString("contractAccount")
            obj.nickName = jsonObj.optString("nickName")
            obj.smartHubFlag = jsonObj.optString("smartHubFlag")
            obj.businessPartner = jsonObj.optString("businessPartner")

            return obj
        }
    }
}
