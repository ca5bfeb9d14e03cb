/*
 * Turns a JSON array of threshold objects into a list of Threshold entries, one per element, kept
 * in array order.
 */
package com.pelnelio.scm.module.notificationpreff.model

import org.json.JSONArray

class Threshold {
    var thresholdType = ""
    var thresholdValue = ""
    companion object {
        fun mapWithJsonObj(jsonArray: JSONArray): ArrayList<Threshold> {
            val arrayList = ArrayList<Threshold>()
            for (i in 0 until jsonArray.length()) {
                val data = jsonArray.optJSONObject(i)
                val threshold = Threshold()
                // These keys are capitalised; a missing key leaves the field as an empty string.
                threshold.thresholdType = data.optString("ThresholdType")
                threshold.thresholdValue = data.optString("ThresholdValue")
                arrayList.add(threshold)
            }
            return arrayList
        }
    }
}
