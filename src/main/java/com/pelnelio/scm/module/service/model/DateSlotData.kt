/*
 * Wraps one order-date slot from JSON, keeping the raw object alongside orderDate, orderType and
 * schOffFlag. The getters re-read orderDate, expected as MM/dd/yyyy.
 */
package com.pelnelio.scm.module.service.model

import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateSlotData {

    var orderDate: String = ""
    var orderType: String = ""
    var schOffFlag: String = ""

    /**
     * Set only by mapWithJSON, so reading it before then throws.
     */
    lateinit var jsonObject: JSONObject

    companion object {
        fun mapWithJSON(jsonObj: JSONObject?): DateSlotData {
            return DateSlotData().apply {
                val json = jsonObj ?: JSONObject()
                orderDate = json.optString("orderDate")
                orderType = json.optString("orderType")
                schOffFlag = json.optString("schOffFlag")

                jsonObject = json
            }
        }
    }

    val orderDateFormatted: String
        get() {
            return orderDate
        }

    val orderDateFormattedAPI: String
        get() {
            val inputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

            return try {
                // Month/day/year text becomes year-month-day digits without separators. Unparsable
                // text is returned unchanged.
                outputFormat.format(inputFormat.parse(orderDate))
            } catch (ex: java.lang.Exception) {
                orderDate
            }
        }


    val date: Date get() {
        val inputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

        // A parse failure is not caught here and throws ParseException.
        return inputFormat.parse(orderDate) ?: Date()
    }
}
