/*
 * Holds one contract account offered for re-registration, built from a JSON object by mapWithJson
 * and duplicated field by field by copObj. mapWithJson reads five string keys and leaves
 * staticLabel and isChecked at their defaults. It also derives isCisPwdRequired from the cisPwd it
 * read. label is recomputed from nickName and contractAccount on every read, so any value assigned
 * to it is never returned.
 */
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
            // With nickName "Home", the label is "Home: " followed by whatever
            // makeFixedLengthAccountNumber returns for contractAccount. With no nickname, the
            // label is just that result.
            if (isNonEmptyString(nickName)) {
                return "$nickName: ${makeFixedLengthAccountNumber(contractAccount)}"
            } else {
                return makeFixedLengthAccountNumber(contractAccount)
            }
        }

    fun copObj(): ReRegisterAccount {
        val copy = ReRegisterAccount()
        copy.cisPwd = cisPwd
        copy.isCisPwdRequired = isCisPwdRequired
        copy.contractAccount = contractAccount
        copy.nickName = nickName
        copy.smartHubFlag = smartHubFlag
        copy.staticLabel = staticLabel
        copy.businessPartner = businessPartner
        // This assignment does not change what copy.label returns, because the getter recomputes
        // it from the nickName and contractAccount copied above.
        copy.label = label
        copy.isChecked = isChecked
        return copy
    }


    companion object {
        /**
         * Method `mapWithJson`
         *
         */
        fun mapWithJson(jsonObj: JSONObject): ReRegisterAccount {
            val account = ReRegisterAccount()

            account.cisPwd = jsonObj.optString("cisPwd")
            // The flag is true only when cisPwd is non-empty after clean(). The cisPwd field
            // itself keeps the raw, uncleaned string.
            account.isCisPwdRequired = isNonEmptyString(account.cisPwd.clean())
            account.contractAccount = jsonObj.optString("contractAccount")
            account.nickName = jsonObj.optString("nickName")
            account.smartHubFlag = jsonObj.optString("smartHubFlag")
            account.businessPartner = jsonObj.optString("businessPartner")

            return account
        }
    }
}
