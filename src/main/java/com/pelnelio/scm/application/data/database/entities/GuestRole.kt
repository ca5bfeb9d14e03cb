/*
 * Defines role ID constants and parses role entries from JSON arrays, keeping only the elements
 * that are JSON objects.
 */
package com.pelnelio.scm.application.data.database.entities

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.util.ArrayList

class GuestRole {
    var roleID = 0
    var roleName = ""

    companion object {
        /**
         * ROLE_ADMIN and Co_Applicant share the value 3, so a comparison against either matches
         * the same role ID.
         */
        const val ROLE_ADMIN = 3
        const val ROLE_OWNER = 1
        const val ROLE_CO_APP = 4
        const val ROLE_GUEST = 5
        const val LANDLORD = 2
        const val Co_Applicant = 3
        const val ROLE_DELEGATE = 6
        const val GUEST_ADMIN = 37
        const val LINK_USER = 38

        @Throws(JSONException::class)
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<GuestRole> {
            val paymentModeList: ArrayList<GuestRole> = ArrayList()
            for (i in 0 until jsonArray.length()) {
                // Each element is re-tokenized from its string form and kept only if it parses as
                // an object. For [{"roleId":5}, 7] the result is one GuestRole with roleID 5 and
                // an empty roleName.
                if (JSONTokener(jsonArray.optString(i)).nextValue() is JSONObject) {
                    paymentModeList.add(mapWithJson(jsonArray.optJSONObject(i)))
                }
            }
            return paymentModeList
        }

        fun mapWithJson(jsonObject: JSONObject): GuestRole {
            return GuestRole().apply {
                roleID = jsonObject.optInt("roleId")
                roleName = jsonObject.optString("roleName")
            }
        }
    }
}
