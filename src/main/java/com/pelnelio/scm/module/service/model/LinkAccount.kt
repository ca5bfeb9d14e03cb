/*
 * Maps a link-account JSON response into a LinkAccount and copies part of it onto a
 * ValidatedAccount. mapWithJson reads each field with optString, so absent keys give empty
 * strings, and updateAccountDetails transfers the two flags plus the customer and account numbers.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.module.registration.model.ValidatedAccount

import org.json.JSONObject

class LinkAccount {
    var coAppMatched = false
    var watchlight = false
    var premiseId: String = ""
    var customerNumber: String = ""
    var accountNumber: String = ""
    var returnMessage: String = ""
    var resultCode: String = ""

    companion object {
        fun mapWithJson(jsonObj: JSONObject): LinkAccount {
            return LinkAccount().apply {
                resultCode = jsonObj.optString("resultCode")
                // Each flag is true only when the value equals "N" ignoring case; any other value,
                // or a missing key, gives false.
                coAppMatched = jsonObj.optString("coAppMatched").equals("N", true)
                watchlight = jsonObj.optString("watchlight").equals("N", true)
                premiseId = jsonObj.optString("premiseId")
                customerNumber = jsonObj.optString("customerNumber")
                accountNumber = jsonObj.optString("accountNumber")
                returnMessage = jsonObj.optString("returnMessage")
            }
        }

        /**
         * Mutates and returns the same account1 instance; a null account1 makes every assignment a
         * no-op and the result null. A null account resets the four fields to false or empty
         * strings. premiseId, returnMessage and resultCode are not copied.
         */
        fun updateAccountDetails(account: LinkAccount?, account1: ValidatedAccount?): ValidatedAccount? {
            account1?.coAppMatched = account?.coAppMatched ?: false
            account1?.watchlight = account?.watchlight ?: false
            account1?.customerNumber = account?.customerNumber ?: ""
            account1?.accountNumber = account?.accountNumber ?: ""
            return account1
        }
    }
}
