/*
 * Copies one JSON object into an energy-share record. Every key is read with optString, so a
 * missing key arrives as an empty string before any conversion.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONObject

class EnergyShareModel {

    var contractAccount: String = ""
    var contributionAmount: Double = 0.0
    var eligiblePlan: String = ""
    var endDate: String = ""
    var numberOfMnth: String = ""
    var startDate: String = ""
    var returnMessage = String()

    companion object {
        fun mapWithJson(jsonObj: JSONObject): EnergyShareModel {
            val energyShare = EnergyShareModel()
            // The raw account text goes through makeFixedLengthAccountNumber, so the stored value
            // is that normalized form.
            energyShare.contractAccount = jsonObj.optString("contractAccount").makeFixedLengthAccountNumber()
            // The amount comes as text and is converted with parseDouble, not read as a JSON
            // number.
            energyShare.contributionAmount = jsonObj.optString("contributionAmount").parseDouble()
            energyShare.eligiblePlan = jsonObj.optString("eligiblePlan")
            energyShare.endDate = jsonObj.optString("endDate")
            energyShare.numberOfMnth = jsonObj.optString("numberOfMnth")
            energyShare.startDate = jsonObj.optString("startDate")
            energyShare.returnMessage = jsonObj.optString("returnMessage")
            return energyShare
        }
    }
}
