/*
 * Turns raw responses for the four two-factor request tags into AppData holding TwoFAData. Any
 * other tag goes to the base error-code handling.
 */
package com.pelnelio.scm.module.two_factor_authentication.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.module.two_factor_authentication.model.TwoFAData
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONObject

class TwoFAParser : ApiParser() {
    private fun parseAuthenticationData(response: String): AppData<TwoFAData> {
        try {
            val jsonObject = JSONObject(response)
            return AppData.Success(TwoFAData.mapWithJSON(jsonObject))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a body that is not a JSON object, is logged and returned as an
            // Error with the generic message instead of being thrown.
            return AppData.Error(getGenericMessage())
        }
    }

    override fun parseApiResponse(apiResponse: String, requestTag: String, code: Int): AppData<Any> {
        return when (requestTag) {
            "SEND_2FA_CODE", "VERIFY_2FA_CODE",
            "RESEND_2FA_CODE", "GET_2FA_DATA" -> {
                initBasicAppData(apiResponse, code, ::parseAuthenticationData)
            }
            else -> {
                parseApiResponseErrorCode(code, apiResponse)
            }
        }
    }
}
