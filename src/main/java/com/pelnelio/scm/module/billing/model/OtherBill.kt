/*
 * Maps JSON bill-insert entries into OtherBill objects. The array overload walks every element,
 * skips any that is not a JSONObject, maps the rest with the single-object overload and keeps an
 * entry only when its ebiNumber passes isNonEmptyString.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

class OtherBill {
    var insertOnsertName: String = ""
    var insertOnsertTitle: String = ""
    var ebiNumber: String = ""
    var priority: String = ""
    /**
     * mapWithJSON never sets this, so it stays empty until a caller copies a value in, as
     * OtherBillsData does.
     */
    var invoiceNumber: String = ""

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): OtherBill {
            val data = OtherBill()
            // optString returns an empty string for a missing key, so no field is ever null.
            data.insertOnsertName = jsonObject.optString("insertOnsertName")
            data.insertOnsertTitle = jsonObject.optString("insertOnsertTitle")
            data.ebiNumber = jsonObject.optString("ebiNumber")
            data.priority = jsonObject.optString("priority")
            return data
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<OtherBill> {
            var data = ArrayList<OtherBill>(jsonArray.length())

            for (counter in 0 until jsonArray.length()) {
                if (jsonArray.opt(counter) is JSONObject) {
                    val jsonObject = jsonArray.optJSONObject(counter)
                    val otherBill = OtherBill.mapWithJSON(jsonObject)
                    if (otherBill.ebiNumber.isNonEmptyString()) {
                        data.add(otherBill)
                    }
                }
            }

            return data
        }
    }
}
