/*
 * Maps notification-preference entries from server JSON into objects with a title, detail, code,
 * colour code and index. The string fields pass through clean, and the array mapper skips entries
 * that are not JSON objects.
 */
package com.pelnelio.scm.module.message.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONArray
import org.json.JSONObject

class PreferencesNotifications {
    var index=0
    var notificationTitle = ""
    var notificationDetail = ""
    var notificationCode: String = ""
    var colorCode: String = ""

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): PreferencesNotifications {
            val prefenrecesNotifications = PreferencesNotifications()
            prefenrecesNotifications.notificationTitle = clean(jsonObject.optString("notificationTitle"))
            prefenrecesNotifications.notificationDetail = clean(jsonObject.optString("notificationDetail"))
            prefenrecesNotifications.notificationCode = clean(jsonObject.optString("notificationCode"))
            prefenrecesNotifications.colorCode = clean(jsonObject.optString("colorCode"))
            // index falls back to 0 when the key is missing or not a number, so entries without it
            // all share index 0.
            prefenrecesNotifications.index = jsonObject.optInt("index",0)
            return prefenrecesNotifications
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<PreferencesNotifications> {
            // Capacity matches the array length. Non-object elements are dropped, so positions in
            // the result may not line up with positions in jsonArray.
            val notifications= ArrayList<PreferencesNotifications>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                (jsonArray.opt(i) as? JSONObject)?.let { notifications.add(mapWithJSON(it)) }
            }
            return notifications
        }
    }
}
