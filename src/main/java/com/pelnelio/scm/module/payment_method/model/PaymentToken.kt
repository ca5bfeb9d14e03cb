package com.pelnelio.scm.module.payment_method.model

import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONObject

/**
 * Bearer token of the payment gateway. A token from the gateway's OAuth reply expires
 * expires_in seconds after it was received; one taken over from the login has no expiry of its
 * own.
 */
class PaymentToken(val accessToken: String, val tokenType: String) {

    /** Epoch milliseconds at which the token expires; 0 when it carries no expiry. */
    var expiresAt: Long = 0L

    fun isExpired(): Boolean = expiresAt != 0L && System.currentTimeMillis() >= expiresAt

    companion object {
        /**
         * Reads an OAuth token reply {access_token, token_type, expires_in}. A reply without an
         * access token is an error carrying error_description (or error).
         */
        fun mapToResult(jsonObject: JSONObject): AppData<PaymentToken> {
            val accessToken = jsonObject.optString("access_token")
            if (accessToken.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                return AppData.Error(
                    jsonObject.optString("error_description").ifEmpty { jsonObject.optString("error") }
                ) as AppData<PaymentToken>
            }
            return AppData.Success(PaymentToken(accessToken, jsonObject.optString("token_type")).apply {
                val expiresIn = jsonObject.optLong("expires_in")
                if (expiresIn > 0) expiresAt = System.currentTimeMillis() + expiresIn * 1000
            })
        }
    }
}
