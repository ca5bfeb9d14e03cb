/*
 * Builds the dashboard's notification summary from a JSON object by handing each named array to
 * that type's own array mapper. Every list stays non-null, because a missing array is replaced
 * with an empty one before mapping. The array overload fills only the CSP list and leaves the
 * count and the other lists at their defaults.
 */
package com.pelnelio.scm.module.message.model

import org.json.JSONArray
import org.json.JSONObject

class DashboardNotifications {
    var totalNotification: Long = 0
    var outageNotifications: ArrayList<OutageNotifications> = ArrayList(0)
    var preferencesNotifications: ArrayList<PreferencesNotifications> = ArrayList(0)
    var cspNotifications: ArrayList<CspNotifications> = ArrayList(0)
    var dnpNotifications: ArrayList<DnpNotifications> = ArrayList(0)
    var serviceOrderNotifications: ArrayList<ServiceOrderNotifications> = ArrayList(0)

    companion object {
        // Ranks the five notification kinds from 1 for DNP to 5 for preferences.
        const val DNP_PRIORITY = 1
        const val OUTAGE_PRIORITY = 2
        const val CSP_PRIORITY = 3
        const val SERVICE_PRIORITY = 4
        const val PREFERENCE_PRIORITY = 5

        fun mapWithJSON(jsonObject: JSONObject): DashboardNotifications {
            val dashboardNotifications = DashboardNotifications()
            // optLong gives 0 when the key is missing or not a number.
            dashboardNotifications.totalNotification = jsonObject.optLong("totalNotification")

            val outageNotifications = jsonObject.optJSONArray("outageNotifications") ?: JSONArray()
            dashboardNotifications.outageNotifications =
                    OutageNotifications.mapWithJSON(outageNotifications)

            val preferencesNotifications = jsonObject.optJSONArray("preferencesNotifications") ?: JSONArray()
            dashboardNotifications.preferencesNotifications =
                    PreferencesNotifications.mapWithJSON(preferencesNotifications)

            val dnpNotifications = jsonObject.optJSONArray("dnpNotifications") ?: JSONArray()
            dashboardNotifications.dnpNotifications =
                    DnpNotifications.mapWithJSON(dnpNotifications)

            val serviceOrderNotifications = jsonObject.optJSONArray("serviceOrderNotifications") ?: JSONArray()
            dashboardNotifications.serviceOrderNotifications =
                    ServiceOrderNotifications.mapWithJSON(serviceOrderNotifications)

            val cspNotifications = jsonObject.optJSONArray("cspNotifications") ?: JSONArray()
            dashboardNotifications.cspNotifications =
                    CspNotifications.mapWithJSON(cspNotifications)

            return dashboardNotifications
        }

        // Takes a bare array of CSP notification objects; totalNotification stays 0 and the other
        // four lists stay empty.
        fun mapWithJSON(jsonObject: JSONArray): DashboardNotifications {
            val dashboardNotifications = DashboardNotifications()
            dashboardNotifications.cspNotifications = CspNotifications.mapWithJSON(jsonObject)
            return dashboardNotifications
        }
    }
}
