/*
 * Maps JSON invoice groups into OtherBillsData, each holding an amount, an invoice number and its
 * OtherBill details. The array overload keeps every JSONObject element and skips other values,
 * with no further filter.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONArray
import org.json.JSONObject

class OtherBillsData {
    var amount: Double = 0.0
    var invoiceNumber: String = ""
    var details: ArrayList<OtherBill> = ArrayList(0)

    companion object {

        fun mapWithJSON(jsonObject: JSONObject): OtherBillsData {
            val data = OtherBillsData()
            data.invoiceNumber = jsonObject.optString("invoiceNumber")
            data.amount = jsonObject.optString("amount").parseDouble()
            // A missing or non-array details key falls back to an empty array, so details becomes
            // an empty list and parsing does not fail.
            val detailsJsonArray = jsonObject.optJSONArray("details") ?: JSONArray()
            data.details = OtherBill.mapWithJSON(detailsJsonArray)
            // The details get their invoiceNumber only here, because OtherBill's mapper leaves it
            // empty.
            data.details.forEach {
                it.invoiceNumber = data.invoiceNumber
            }
            return data
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<OtherBillsData> {
            var data = ArrayList<OtherBillsData>(jsonArray.length())

            for (counter in 0 until jsonArray.length()) {
                if (jsonArray.opt(counter) is JSONObject) {
                    val jsonObject = jsonArray.optJSONObject(counter)
                    val otherBill = OtherBillsData.mapWithJSON(jsonObject)
                    data.add(otherBill)
                }
            }

            return data
        }
    }
}
