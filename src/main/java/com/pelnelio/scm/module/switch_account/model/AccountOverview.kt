/*
 * Holds one account's summary, built from a JSON object by the companion factory. The factory
 * fills every property. The initializer defaults act as fallbacks when a key is absent, and the
 * nested mailing address is handed to MailingAddress.
 */
package com.pelnelio.scm.module.switch_account.model

import com.pelnelio.scm.application.data.database.entities.MailingAddress
import org.json.JSONObject

class AccountOverview {
    var accountNumber: String = ""
    var accountId: String = ""
    var paperLess: Boolean = false
    var paperlessStatusDate: String = ""
    var accountType: Int = -1
    var status: Int = -1
    var accountClosedDate: String = ""
    var lat = 34.156507
    var long = -118.150293
    var mailingAddress: MailingAddress? = null


    companion object {
        fun mapWithJSON(jsonObject: JSONObject): AccountOverview {
            val model = AccountOverview()
            with(model) {
                accountNumber = jsonObject.optString("accountNumber")
                accountId = jsonObject.optString("accountId")
                // Only an integer 1 gives true; 0, 2 or a missing key all give false.
                paperLess = jsonObject.optInt("paperlessFlag", 0) == 1
                paperlessStatusDate = jsonObject.optString("paperlessStatusDate")
                // -1 marks an absent or non-numeric value, which matches the field default.
                accountType = jsonObject.optInt("accountType", -1)
                status = jsonObject.optInt("status", -1)
                accountClosedDate = jsonObject.optString("accountClosedDate")
                lat = jsonObject.optDouble("lat", 34.156507)
                // This reads the key "lon", not "long"; its fallback equals the initializer, so a
                // missing coordinate keeps the default.
                long = jsonObject.optDouble("lon", -118.150293)
                mailingAddress =
                    MailingAddress.mapWithJson(jsonObject.optJSONObject("mailingAddressVm"))
            }
            return model
        }
    }
}
