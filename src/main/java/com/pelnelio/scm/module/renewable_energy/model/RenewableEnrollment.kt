/*
 * Holds an enrollment's effective start and end dates; mapWithJson fills both from a JSON object,
 * where optString yields an empty string for a missing key.
 */
package com.pelnelio.scm.module.renewable_energy.model

import org.json.JSONObject

class RenewableEnrollment {

    var effectiveStartDate: String = ""

    var effectiveEndDate: String = ""

    /**
     * mapWithJson leaves this false.
     */
    var isSuccess: Boolean = false

    companion object {

        fun mapWithJson(jsonObj: JSONObject): RenewableEnrollment {
            val renewableEnrollment = RenewableEnrollment()
            renewableEnrollment.effectiveStartDate = jsonObj.optString("effectiveStartDate")
            renewableEnrollment.effectiveEndDate = jsonObj.optString("effectiveEndDate")

            return renewableEnrollment
        }
    }
}
