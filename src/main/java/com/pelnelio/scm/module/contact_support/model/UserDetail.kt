/*
 * Holds a user's id, primary email and full name, built empty, from an id and email, or from a
 * JSON object.
 */
package com.pelnelio.scm.module.contact_support.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject
import java.util.Locale

class UserDetail {
    var primaryEmail: String = ""
    var fullName: String = ""
    var userId: Long = 0

    constructor()

    constructor(userId: Long, primaryEmail: String){
        this.userId = userId
        this.primaryEmail = primaryEmail
    }

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): UserDetail {
            val userDetail = UserDetail()
            userDetail.apply {
                // A missing or non-numeric userId falls back to 0.
                userId = jsonObject.optLong("userId",0)
                // The email goes through clean() and is lowercased with Locale.ROOT, so the result
                // does not depend on the device's locale.
                primaryEmail = jsonObject.optString("primaryEmail").clean().toLowerCase(Locale.ROOT)
                fullName = jsonObject.optString("fullName").clean()
            }
            return userDetail
        }
    }
}
