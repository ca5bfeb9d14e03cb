/*
 * Reads the amount due and previous balance from the first element of a JSON array and ignores any
 * later elements.
 */
package com.pelnelio.scm.module.billing.model

import org.json.JSONArray
import org.json.JSONException

class BillAndPreBalance {
    var previousBalance = 0.0
    var amountDue = 0.0

    companion object {
        @Throws(JSONException::class)
        fun mapWithJson(jsonBody: JSONArray): BillAndPreBalance {
            val aBillAndPreBalance = BillAndPreBalance()
            // An empty array leaves both values at 0.0, and a first entry that lacks a key yields
            // NaN from optDouble.
            if (jsonBody.length() > 0) {
                val jsonObj = jsonBody.getJSONObject(0)
                aBillAndPreBalance.amountDue = jsonObj.optDouble("amountDue")
                aBillAndPreBalance.previousBalance = jsonObj.optDouble("previousBalance")
            }
            return aBillAndPreBalance
        }
    }
}
