/*
 * Parses an add-account JSON object into a flat holder through mapWithJsonData; any missing string
 * key becomes an empty string.
 */
package com.pelnelio.scm.module.switch_account.model

import org.json.JSONObject

class AddAccountData {

    var linkAccountEligible: Boolean = false
    var accountNumber: String = ""
    var customerNumber: String = ""
    var orgName: String = ""

    companion object {
        fun mapWithJsonData(jsonData: JSONObject): AddAccountData {
            val model = AddAccountData()
            with(model) {
                // "Y" or "y" gives true; "N", other text or an absent key gives false.
                linkAccountEligible = jsonData.optString("linkAccountEligible")
                    .equals("Y", ignoreCase = true)
                accountNumber = jsonData.optString("accountNumber")
                customerNumber = jsonData.optString("customerNumber")
                orgName = jsonData.optString("orgName")
            }
            return model
        }
    }

}
