/*
 * Maps a registration reply into userId and message. userId comes from the JSON. The "message"
 * read from the JSON is immediately overwritten by a fixed activation-link text, so that text is
 * always what callers see.
 */
package com.pelnelio.scm.module.registration.model

import org.json.JSONObject

class RegistrationResponse {
    var userId: String = ""
    var message: String = ""

    companion object {
        /**
         * Method `mapWithJSON`
         *
         */
        fun mapWithJSON(jsonObject: JSONObject): RegistrationResponse{
            val registrationResponse = RegistrationResponse()
            registrationResponse.userId = jsonObject.optString("userId")
            registrationResponse.message = jsonObject.optString("message")
            registrationResponse.message = "An activation link has been sent to your email address. Click the link in the email to activate your account."

            return registrationResponse
        }
    }
}
