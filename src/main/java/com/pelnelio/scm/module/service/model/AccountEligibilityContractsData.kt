/*
 * Holds one contract entry of an eligibility response. mapWithJSON copies each named field with
 * optString, so a missing key becomes an empty string, and a null input is read as an empty
 * object.
 */
package com.pelnelio.scm.module.service.model

import org.json.JSONObject

class AccountEligibilityContractsData {
    var contract = ""
    var installation = ""
    var premiseID = ""
    var compCode = ""
    var division = ""
    var reqAmount = ""
    var currency = ""
    var rateCategory = ""
    var startDate = ""
    /**
     * mapWithJSON sets this to the input, or to an empty object when the input is null. On an
     * instance not built by mapWithJSON, reading it throws because it is lateinit.
     */
    lateinit var jsonObject : JSONObject
    companion object{
        fun mapWithJSON(jsonObject: JSONObject?) : AccountEligibilityContractsData{
            return AccountEligibilityContractsData().apply {
                val json = jsonObject?: JSONObject()
                this.contract = json.optString("contract")
                this.installation = json.optString("installation")
                this.premiseID = json.optString("premiseID")
                this.compCode = json.optString("compCode")
                this.division = json.optString("division")
                this.reqAmount = json.optString("reqAmount")
                this.currency = json.optString("currency")
                this.rateCategory = json.optString("rateCategory")
                this.startDate = json.optString("startDate")
                this.jsonObject = json
            }
        }
    }
}
