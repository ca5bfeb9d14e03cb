/*
 * Builds JSON-style request bodies for multi-factor authentication steps and sends each as a POST
 * through the base repository's makePostRequest, tagging it with the caller's requestTag. Every
 * method follows one shape: start a map with QuadParamMap.create, fill its keys inside an apply
 * block, then post it to one fixed endpoint. getApiParser gives the base class the lazily built
 * MFAParser, and the callback from the constructor goes straight to BaseRepository. No method
 * keeps state between calls, so they can be called in any order.
 */
package com.pelnelio.scm.module.common.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.billing.network.PairMapHelper
import com.pelnelio.scm.module.billing.network.QuadParamMap
import com.pelnelio.scmdataprovider.ResponseCallback

/**
 * Repository for MFA-related API calls.
 */
class MFARepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Returns the same MFAParser instance on every call, since the lazy delegate below builds it
     * once on first access.
     */
    override fun getApiParser(): ApiParser = commonParser

    /**
     * The default lazy mode is synchronized, so concurrent first calls still share one parser.
     */
    private val commonParser: ApiParser by lazy { MFAParser() }

    /**
     * phoneVerify picks both the body key and the endpoint, so one method covers phone and email
     * codes.
     */
    fun createOTP(
        requestTag: String,
        gigyaAssertion: String,
        id: String,
        phoneVerify: Boolean = false
    ) {
        val postBody = QuadParamMap.create(
            firstValue    = gigyaAssertion, firstName    = "gigyaAssertion",
            secondValue      = id,             secondName      = "id"
        ).apply {
            put("gigyaAssertion", gigyaAssertion)
            // The key depends on the flag: phoneVerify true writes id under "phoneId", false
            // writes it under "id".
            put(if (phoneVerify) "phoneId" else "id", id)
        }
        // The endpoint follows the same flag as the key above, so a phone id is never posted to
        // the email endpoint.
        this.makePostRequest(
            if (phoneVerify) "https://apim.example/UsermanagementAPI/api/1/accounts/SendVerificationCodeToPhone"
            else "https://apim.example/UsermanagementAPI/api/1/accounts/sendVerificationCodeToEmail",
            requestTag, postBody
        )
    }

    fun get2FAData(requestTag: String, userId: String, pushToken: String, isRegistration: Boolean = false) {
        val postBody = QuadParamMap.create(
            firstValue    = userId,    firstName    = "userId",
            secondValue      = pushToken, secondName      = "pushToken"
        ).apply {
            // userId is sent as given here, unlike the resend and verify calls, which trim it
            // first.
            put("UserId",          userId)
            put("LanguageCode",    Utility.languageCode)
            put("OperatingSystem", "Android")
            put("Browser",         "NA")
            // Country and, in later methods, Token are sent as empty strings rather than left out.
            put("Country",         "")
            put("deviceType",      "MobileApp")
            put("Client",          "Android")
            // Values are mixed types in one map: strings, the Int provider code and this Boolean.
            put("IsRegistration",  isRegistration)
        }
        this.makePostRequest(
            "https://apim.example/TwoFactorAuthentication/GetUserTwoFactorAuthentication",
            requestTag, postBody
        )
    }

    fun getGigyaAssertionRepo(requestTag: String, userName: String) {
        val postBody = QuadParamMap.create(
            firstValue    = requestTag, firstName    = "requestTag",
            secondValue      = userName,   secondName      = "userName"
        ).apply {
            put("userName",   userName)
            put("deviceName", Utility.deviceManufacturer)
            // captcha is always true on this call, while getMFAProvider takes it from its b2c
            // argument.
            put("captcha",    true)
            put("deviceId",   Utility.deviceId)
        }
        this.makePostRequest(
            "https://apim.example/UsermanagementAPI/api/1/accounts/initTFA",
            requestTag, postBody
        )
    }

    fun getMFAProvider(requestTag: String, userName: String, b2c: Boolean) {
        val postBody = QuadParamMap.create(
            firstValue    = requestTag, firstName    = "requestTag",
            secondValue      = userName,   secondName      = "userName"
        ).apply {
            put("userName",   userName)
            put("deviceName", Utility.deviceManufacturer)
            put("deviceId",   Utility.deviceId)
            // b2c is sent as the captcha flag, so true here matches the fixed value used by
            // getGigyaAssertionRepo.
            put("captcha",    b2c)
        }
        this.makePostRequest(
            "https://apim.example/UsermanagementAPI/api/1/accounts/getProviders",
            requestTag, postBody
        )
    }

    fun resend2FAVerificationCode(
        requestTag: String, userId: String, selectedProvide: Int, pushToken: String, isRegistration: Boolean = false
    ) {
        val postBody = QuadParamMap.create(
            firstValue    = userId,    firstName    = "userId",
            secondValue      = pushToken, secondName      = "pushToken"
        ).apply {
            // Trimming means " 42 " and "42" reach the server as the same user id.
            put("UserId",                userId.trim())
            // selectedProvide is the Int code for the chosen second-factor provider and is sent
            // unchanged.
            put("AuthenticationType",    selectedProvide)
            put("LanguageCode",          Utility.languageCode)
            put("OperatingSystem",       "Android")
            put("Browser",               "NA")
            put("Country",               "")
            // Token is empty because no code exists yet on resend; verify2FAVerificationCode fills
            // it with authCode.
            put("Token",                 "")
            put("deviceType",            "MobileApp")
            put("IsRegistration",        isRegistration)
        }
        this.makePostRequest(
            "https://apim.example/TwoFactorAuthentication/ResentUserTwoFactorAuthenticationToken",
            requestTag, postBody
        )
    }

    fun send2FAVerificationCode(
        requestTag: String, userId: String, selectedProvide: Int, pushToken: String, isRegistration: Boolean = false
    ) {
        val postBody = QuadParamMap.create(
            firstValue    = userId,    firstName    = "userId",
            secondValue      = pushToken, secondName      = "pushToken"
        ).apply {
            // The map, the keys UserId and AuthenticationType, and their values go to
            // PairMapHelper, where resend writes the same keys with plain put calls.
            PairMapHelper.putPair(this, "UserId", userId, selectedProvide, "AuthenticationType")
            put("LanguageCode",          Utility.languageCode)
            put("OperatingSystem",       "Android")
            put("Browser",               "NA")
            put("Country",               "")
            put("Token",                 "")
            put("deviceType",            "MobileApp")
            // This body carries Client, which the resend body omits.
            put("Client",                "Android")
            put("IsRegistration",        isRegistration)
        }
        this.makePostRequest(
            "https://apim.example/TwoFactorAuthentication/CreateUserTwoFactorAuthenticationToken",
            requestTag, postBody
        )
    }

    fun verify2FAVerificationCode(
        requestTag: String,
        userId: String, selectedProvide: Int, authCode: String, pushToken: String, isRegistration: Boolean = false
    ) {
        val postBody = QuadParamMap.create(
            firstValue    = authCode,  firstName    = "authCode",
            secondValue      = pushToken, secondName      = "pushToken"
        ).apply {
            // The body repeats resend's fields and adds the user's code and the device, so the
            // server can match the code to the earlier request.
            put("UserId",                userId.trim())
            put("AuthenticationType",    selectedProvide)
            put("LanguageCode",          Utility.languageCode)
            put("OperatingSystem",       "Android")
            put("Client",                "Android")
            put("Browser",               "NA")
            put("Country",               "")
            // authCode is the code the user typed, sent under Token.
            put("Token",                 authCode)
            put("deviceType",            "MobileApp")
            // pushToken is sent under deviceId on this call only; the other 2FA calls pass it only
            // to QuadParamMap.create.
            put("deviceId",              pushToken)
            put("IsRegistration",        isRegistration)
        }
        this.makePostRequest(
            "https://apim.example/TwoFactorAuthentication/VerifyUserTwoFactorAuthenticationTokenAsync",
            requestTag, postBody
        )
    }

    /**
     * Checks a one-time code against a reference id, without any user id or device fields.
     */
    fun verifyOTP(requestTag: String, referenceId: String, otp: String) {
        val postBody = QuadParamMap.create(
            firstValue    = referenceId, firstName    = "referenceId",
            secondValue      = otp,         secondName      = "otp"
        ).apply {
            // The keys here are capitalized ReferenceId and OTP, which differ from the lowercase
            // names given to QuadParamMap.create.
            put("ReferenceId",  referenceId)
            put("OTP",          otp)
            put("LanguageCode", Utility.languageCode)
        }
        this.makePostRequest(
            "https://apim.example/TwoFactorAuthentication/VerifyOTP",
            requestTag, postBody
        )
    }

}
