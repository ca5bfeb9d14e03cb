package com.pelnelio.scm.module.payment_method.model

import org.json.JSONObject

/**
 * The user's key and IV (hex) with which card and bank numbers are encrypted before they are
 * sent (Utility.encryptValue).
 */
class UserPaymentToken {
    var key: String = ""
    var iv: String = ""

    companion object {
        /** A null object gives an empty token. */
        fun mapWithJSON(jsonObject: JSONObject?): UserPaymentToken {
            val userPaymentToken = UserPaymentToken()
            jsonObject?.let {
                userPaymentToken.key = it.optString("key")
                userPaymentToken.iv = it.optString("iv")
            }
            return userPaymentToken
        }
    }
}
