package com.pelnelio.scm.module.message.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONArray
import org.json.JSONObject

/**
 * Service order banner text and colour parsed from JSON. Every field is passed through clean().
 */
class ServiceOrderNotifications {
    var serviceTitle = ""
    var serviceDetail = ""
    var colorCode: String = ""

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): ServiceOrderNotifications {
            val serviceOrderNotifications = ServiceOrderNotifications()
            serviceOrderNotifications.serviceTitle = clean(jsonObject.optString("serviceTitle"))
            serviceOrderNotifications.serviceDetail = clean(jsonObject.optString("serviceDetail"))
            serviceOrderNotifications.colorCode = clean(jsonObject.optString("colorCode"))
            return serviceOrderNotifications
        }

        /**
         * Non-object entries are skipped, so the result can be shorter than the array.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<ServiceOrderNotifications> {
            val serviceOrderNotifications = ArrayList<ServiceOrderNotifications>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                (jsonArray.opt(i) as? JSONObject)?.let { serviceOrderNotifications.add(mapWithJSON(it)) }
            }
            return serviceOrderNotifications
        }
    }
}
