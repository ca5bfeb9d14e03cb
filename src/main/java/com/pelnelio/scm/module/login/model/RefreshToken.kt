/*
 * Holds the token pair returned by a token refresh, read from JSON by mapWithJson.
 */
package com.pelnelio.scm.module.login.model

import org.json.JSONObject

class RefreshToken {
    var accessToken: String = ""
    var refreshToken: String = ""

    companion object {
        fun mapWithJson(jsonObject: JSONObject): RefreshToken {
            val response = RefreshToken()

            // A missing key gives an empty string through optString.
            response.accessToken = jsonObject.optString("accessToken")
            response.refreshToken = jsonObject.optString("refreshToken")
            return response
        }
    }
}
