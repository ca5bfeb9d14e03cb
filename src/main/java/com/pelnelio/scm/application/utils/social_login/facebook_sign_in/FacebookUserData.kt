/*
 * Holds a Facebook user's email, id, name, link and picture as strings, built from a JSON object
 * by mapWithJson.
 */
package com.pelnelio.scm.application.utils.social_login.facebook_sign_in

import org.json.JSONObject

class FacebookUserData {
    var email = ""
    var id = ""
    var name = ""
    var link = ""
    var picture = ""

    companion object {
        /**
         * optString gives an empty string for a missing key, so absent fields stay empty instead
         * of throwing.
         */
        fun mapWithJson(jsonObject: JSONObject): FacebookUserData {
            val facebookData = FacebookUserData()
            facebookData.email = jsonObject.optString("email")
            facebookData.id = jsonObject.optString("id")
            facebookData.name = jsonObject.optString("name")
            facebookData.link = jsonObject.optString("link")
            facebookData.picture = jsonObject.optString("picture")

            return facebookData
        }
    }
}
