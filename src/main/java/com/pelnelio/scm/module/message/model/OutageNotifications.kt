/*
 * Maps outage notices from server JSON into objects that hold a title, detail text and colour
 * code. Each string is passed through clean.
 */
package com.pelnelio.scm.module.message.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONArray
import org.json.JSONObject

class OutageNotifications {
    var notificationTitle = ""
    var notificationDetail = ""
    var colorCode: String = ""

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): OutageNotifications {
            val outageNotifications = OutageNotifications()
            outageNotifications.notificationTitle = clean(jsonObject.optString("outageTitle"))
            outageNotifications.notificationDetail = clean(jsonObject.optString("outageDetail"))
            outageNotifications.colorCode = clean(jsonObject.optString("colorCode"))
            return outageNotifications
        }

        /**
         * Elements that are not JSON objects are skipped, so the result can be shorter than the
         * array; the list's capacity is preset to the array length.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<OutageNotifications> {
            val outageNotifications = ArrayList<OutageNotifications>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                (jsonArray.opt(i) as? JSONObject)?.let { outageNotifications.add(mapWithJSON(it)) }
            }
            return outageNotifications
        }
    }
}
