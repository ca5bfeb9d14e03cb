/*
 * Maps installment entries from org.json objects into plain InstallmentData objects. The array
 * overload calls the single-object mapper for each element. It gives every result the amount of
 * the array's first entry as firstAmount, so each item carries the opening installment alongside
 * its own.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.parseInt
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class InstallmentData {
    var numberOfInstallments: String = ""
    var amount: Double = 0.toDouble()
    var lastAmount: Double = 0.toDouble()
    var firstAmount: Double = 0.toDouble()
    var balanceType: String = ""
    var installmentPlanDescription: String = ""
    var installmentPlanCode: String = ""
    var jsonObject: JSONObject? = null

    /**
     * A parse result of zero or below is clamped to 0, so the count is never negative.
     */
    val installmentCount: Int
        get() = if (numberOfInstallments.parseInt() > 0) {
            numberOfInstallments.parseInt()
        } else {
            0
        }

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): InstallmentData {
            val installmentData = InstallmentData()
            installmentData.numberOfInstallments = jsonObject.optString("installmentseq")
            // optDouble yields NaN when the key is missing or not numeric, and amount and
            // lastAmount read the same key, so they always start equal.
            installmentData.amount = jsonObject.optDouble("installmentamt")
            installmentData.lastAmount = jsonObject.optDouble("installmentamt")
            // The plan code is the sequence string passed through parseInt and turned back into
            // text.
            installmentData.installmentPlanCode = jsonObject.optString("installmentseq").parseInt().toString()
            installmentData.jsonObject = jsonObject
            return installmentData
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<InstallmentData> {
            val installmentDataArrayList = ArrayList<InstallmentData>(0)
            var firstAmount = 0.0

            // Entries that are not objects are skipped without adding anything, but they still
            // advance the index.
            for (index in 0 until jsonArray.length()) {
                if (jsonArray.opt(index) is JSONObject) {
                    val jsonObject: JSONObject = jsonArray.optJSONObject(index)
                    val installmentData = InstallmentData.mapWithJSON(jsonObject)
                    // firstAmount is captured only at index 0, so if that entry is not an object
                    // every item keeps 0.0. For example, amounts 50, 40 and 40 give each item a
                    // firstAmount of 50.
                    if (index == 0) {
                        firstAmount = installmentData.amount
                    }
                    installmentData.firstAmount = firstAmount
                    installmentDataArrayList.add(installmentData)
                }
            }

            return installmentDataArrayList
        }
    }

}
