/*
 * Maps whether an outage exists, and its incident id, from JSON. Absent keys leave an empty id and
 * false.
 */
package com.pelnelio.scm.module.outage.model

import org.json.JSONObject

class OutageExist {
    var incidentId: String = ""
    var exists = false

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): OutageExist {
            return OutageExist().apply {
                incidentId = jsonObject.optString("incidentId")
                exists = jsonObject.optBoolean("exists")
            }
        }
    }
}
