/*
 * Represents a bookable appointment slot read from JSON and formats it for display. mapWithJSON
 * copies the seven text fields and keeps the source object. getDate, getFullTime and getId then
 * derive a Date, a readable time range and a key from those fields. getTmpTimeSlot builds a fixed
 * all-day slot through the same mapper.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.clean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class TimeSlotData {


    var appointmentDate = ""
    var startTime = ""
    var endTime = ""
    var appointmentType = ""
    var appointmentCost = ""
    var orderType = ""
    var appointmentTypeDesc = ""

    /**
     * Only mapWithJSON sets this field; reading it on an instance made with the plain constructor
     * throws UninitializedPropertyAccessException.
     */
    lateinit var jsonObject: JSONObject

    /**
     * Parses appointmentDate as month/day/year in the default locale, with the current time as the
     * fallback for a null result.
     */
    fun getDate(): Date {
        val serviceConstants = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return serviceConstants.parse(appointmentDate) ?: Date()
    }

    /**
     * Rewrites the six-digit forms of 07:00 and 22:00 in place, so a later getId sees the new
     * text. It then converts both times from 24-hour to 12-hour text: "13:30" and "15:00" give
     * "01:30 PM - 03:00 PM". A 07:00 to 22:00 range becomes "ALLDAY" only where the default
     * locale's markers are am and pm. Text that fails to parse is returned raw, joined by " - ".
     */
    fun getFullTime(): String {

        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dfs = SimpleDateFormat("hh:mm a", Locale.getDefault())

        return try {
            if (startTime.equals("070000", ignoreCase = true)) {
                startTime = "07:00"
            }
            if (endTime.equals("220000", ignoreCase = true)) {
                endTime = "22:00"
            }
            var fullTime =
                dfs.format(sdf.parse(startTime)) + " - " + dfs.format(sdf.parse(endTime))
            if (fullTime.equals("07:00 am - 10:00 pm", ignoreCase = true)) {
                fullTime = "ALLDAY"
            }
            fullTime
        } catch (e: Exception) {
            startTime.plus(" - ").plus(endTime)
        }

    }

    fun getId(): String {
        return appointmentDate + " " + startTime + " " + endTime + " " + orderType
    }


    companion object {

        /**
         * Gives an ALLDAY slot from 07:00 to 22:00 with cost "1", so getFullTime on it returns
         * "ALLDAY" under an English locale.
         */
        fun getTmpTimeSlot(): TimeSlotData {
            val jsonObj = JsonPairUtils.buildJsonPair(
                "appointmentDate", "08/27/2020",
                "startTime", "07:00"
            )

            jsonObj.put("endTime", "22:00")
            jsonObj.put("appointmentType", "ALLDAY")
            jsonObj.put("appointmentTypeDesc", "ALLDAY")
            jsonObj.put("appointmentCost", "1")
            jsonObj.put("orderType", "TC010")
            return mapWithJSON(jsonObj)
        }

        fun mapWithJSON(json: JSONObject?): TimeSlotData {
            val timeSlotData = TimeSlotData()
            val jsonObj = json ?: JSONObject()
            timeSlotData.appointmentDate = jsonObj.optString("appointmentDate").clean()
            timeSlotData.startTime = jsonObj.optString("startTime").clean()
            timeSlotData.endTime = jsonObj.optString("endTime").clean()
            timeSlotData.appointmentType = jsonObj.optString("appointmentType").clean()
            timeSlotData.appointmentCost = jsonObj.optString("appointmentCost").clean()
            timeSlotData.orderType = jsonObj.optString("orderType").clean()
            timeSlotData.appointmentTypeDesc = jsonObj.optString("appointmentTypeDesc").clean()
            timeSlotData.jsonObject = jsonObj
            return timeSlotData
        }
    }

}
