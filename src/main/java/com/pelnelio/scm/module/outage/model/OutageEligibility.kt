/*
 * Maps an eligibility flag from JSON and prepares a message joining two localized labels with a
 * space.
 */
package com.pelnelio.scm.module.outage.model

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import org.json.JSONObject

class OutageEligibility {

    var returnMessage = ""

    var outageEligibility = false

    companion object {
        fun mapWithJson(jsonObject: JSONObject): OutageEligibility {
            return OutageEligibility().apply {
                // A missing flag reads as false. The message below is built whether or not the
                // account is eligible.
                outageEligibility = jsonObject.optBoolean("outageEligibility")
                val label = Utility.getLabelText(R.string.Ml_This_Account_Is_Not_Eligible_for_outage)
                val contact = Utility.getLabelText(R.string.ML_DE_Phone_Number_)
                returnMessage = "$label $contact"
            }
        }
    }
}
