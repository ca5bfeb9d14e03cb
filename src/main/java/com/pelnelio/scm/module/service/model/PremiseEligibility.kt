/*
 * Builds an eligibility result from a premise JSON response through two factory methods that
 * differ in how they fill the hard-stop reason and in whether they read the balance-validation
 * block. Both set the hard-stop flag from the raw hardStop value, keep that raw value as text,
 * read watchlight, and round the deposit amount to two decimals.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.toDecimalPlaces
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PremiseEligibility {

    var hardStop: Boolean =false
    var hardStopText: String = ""
    var hardStopReason: String = ""
    var watchlight: Boolean = false
    var secDepAmount: Double = 0.0
    var amountDue: Double = 0.0
    var contractAccount: String = ""
    var resultCode: String = ""
    var returnMessage: String = ""

    companion object {
        @Throws(JSONException::class)
        fun mapWithJSON(json: JSONObject): PremiseEligibility {

            val model = PremiseEligibility()
            // The flag comes from isNonEmptyString applied to the raw string, while hardStopText
            // on the next line keeps that raw string itself.
            model.hardStop = isNonEmptyString(json.optString("hardStop"))
            model.hardStopText = json.optString("hardStop")
            model.watchlight = json.optBoolean("watchlight")
            model.hardStopReason = json.optString("hardStopReason")
            // When the raw hard-stop value is x in either case, the reason from the response is
            // replaced by a localized stop message followed by a phone-number label.
            if (json.optString("hardStop").equals("x", ignoreCase = true)) {
                model.hardStopReason = "${Utility.getLabelText(R.string.ML_Hard_Stop_Reason_Stop_message)} ${Utility.getLabelText(R.string.ML_DE_Phone_Number_)}"
            }
            // The amount is formatted with toDecimalPlaces(2) and parsed back to a Double. When
            // deposit is absent, the safe call makes the receiver null, so the extension is called
            // on a nullable string.
            model.secDepAmount = json.optJSONObject("deposit")?.optString("secDepAmount").toDecimalPlaces(2).toDouble()

            val zBalanceValidation = json.optJSONObject("zBalanceValidation")
            val arrResults: JSONArray = zBalanceValidation?.optJSONArray("results") ?: JSONArray()
            // Only the first balance-validation result is read. With no results, amountDue stays
            // 0.0 and contractAccount stays empty.
            if (arrResults.length() > 0) {
                model.amountDue = arrResults.getJSONObject(0).optString("amountDue").toDecimalPlaces(2).toDouble()
                // The account number is passed through makeFixedLengthAccountNumber before it is
                // stored.
                model.contractAccount = arrResults.getJSONObject(0).optString("contractAccount").makeFixedLengthAccountNumber()
            }

            model.resultCode = json.optString("resultCode")
            model.returnMessage = json.optString("returnMessage")
            return model
        }

        fun mapWithJSONMoveOut(json: JSONObject): PremiseEligibility {

            val model = PremiseEligibility()
            model.hardStop = isNonEmptyString(json.optString("hardStop"))
            model.hardStopText = json.optString("hardStop")
            model.watchlight = json.optBoolean("watchlight")
            model.hardStopReason = json.optString("hardStopReason")
            // Unlike mapWithJSON, this uses the localized stop message whenever the response gives
            // no reason, whatever the hardStop value. It also skips balance validation, so
            // amountDue and contractAccount keep their defaults.
            if (model.hardStopReason.isEmptyString()) {
                model.hardStopReason = "${Utility.getLabelText(R.string.ML_Hard_Stop_Reason_Stop_message)} ${Utility.getLabelText(R.string.ML_DE_Phone_Number_)}"
            }
            model.secDepAmount = json.optJSONObject("deposit")?.optString("secDepAmount").toDecimalPlaces(2).toDouble()

            model.resultCode = json.optString("resultCode")
            model.returnMessage = json.optString("returnMessage")
            return model
        }

    }
}
