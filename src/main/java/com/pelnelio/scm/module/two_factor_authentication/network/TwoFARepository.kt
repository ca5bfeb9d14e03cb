/*
 * Builds POST request bodies for fetching a user's two-factor settings and for sending, resending
 * and verifying a code. Each body is handed to the base repository together with the caller's
 * request tag. All responses are parsed by one TwoFAParser, created on first use. The tags passed
 * in must be ones that parser matches, or the results go to its error-code path.
 */
package com.pelnelio.scm.module.two_factor_authentication.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scmdataprovider.ResponseCallback

class TwoFARepository(callback: ResponseCallback) : BaseRepository(callback) {
    private val twoFAParser: ApiParser by lazy { TwoFAParser() }

    override fun getApiParser(): ApiParser {
        return twoFAParser
    }

    fun get2FAData(requestTag: String, userId: String) {
        val map = HashMap<String, Any>()
        // userId goes in as the value of parseLong on the string, not as the raw string.
        map["userId"] = userId.parseLong()
        map["customAttributes"] = Utility.getCommonCustomAttributes()
        makePostRequest(
            "https://api.utility.example/UsermanagementAPI/api/1/users/GetUserTwoFactorAuthentication",
            requestTag,
            map
        )
    }

    fun resend2FAVerificationCode(requestTag: String, userId: String, authenticationType: Int) {
        val map = HashMap<String, Any>()
        map["userId"] = userId.parseLong()
        // authenticationType is passed through as given, with no range check.
        map["authenticationType"] = authenticationType
        map["customAttributes"] = Utility.getCommonCustomAttributes()
        makePostRequest(
            "https://api.utility.example/UsermanagementAPI/api/1/users/ResentUserTwoFactorAuthenticationToken",
            requestTag,
            map
        )
    }

    fun send2FAVerificationCode(requestTag: String, userId: String, authenticationType: Int) {
        val map = HashMap<String, Any>()
        map["userId"] = userId.parseLong()
        map["authenticationType"] = authenticationType
        map["customAttributes"] = Utility.getCommonCustomAttributes()
        makePostRequest(
            "https://api.utility.example/UsermanagementAPI/api/1/users/CreateUserTwoFactorAuthenticationToken",
            requestTag,
            map
        )
    }

    fun verify2FAVerificationCode(requestTag: String, userId: String, authenticationType: Int, authCode: String) {
        val map = HashMap<String, Any>()
        map["userId"] = userId.parseLong()
        map["authenticationType"] = authenticationType
        // The entered code goes under token; the rest of the body matches the send and resend
        // bodies.
        map["token"] = authCode
        map["customAttributes"] = Utility.getCommonCustomAttributes()
        makePostRequest(
            "https://api.utility.example/UsermanagementAPI/api/1/users/VerifyUserTwoFactorAuthenticationToken",
            requestTag,
            map
        )
    }
}
