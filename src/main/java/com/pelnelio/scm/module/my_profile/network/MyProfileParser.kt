/*
 * Turns raw API response strings into AppData results, choosing the parse function by request tag.
 * parseApiResponse pairs each known tag with a parser and hands it, the body and the response code
 * to initBasicAppData. Tags it does not know go to parseApiResponseErrorCode. The two private
 * parsers catch any exception from JSON handling, print it, and return an AppData.Error with the
 * generic message, so a malformed body never throws out of them.
 */
package com.pelnelio.scm.module.my_profile.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.my_profile.model.UserDetail
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONObject

class MyProfileParser : ApiParser() {

    private fun parseMyProfileData(response: String): AppData<UserDetail> = try {
        val jsonObject = JSONObject(response)
        // Success needs the "userByIdData" key to exist. A body without it gets this fixed message
        // rather than the generic one.
        if (jsonObject.has("userByIdData")) {
            val userDetail = UserDetail.mapWithJson(jsonObject.getJSONObject("userByIdData"))
            AppData.Success(userDetail)
        } else {
            AppData.Error("Account data not available.")
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        AppData.Error(getGenericMessage())
    }

    private fun parsePersonalInfo(response: String): AppData<FileData> = try {
        val jsonObject = JSONObject(response)
        // optString gives an empty string for a missing key instead of throwing, so an absent
        // field is caught by the check below.
        val filePath = jsonObject.optString("filePath")
        val fileName = jsonObject.optString("fileName")
        // Only filePath decides success. An empty fileName still yields a FileData.
        if (isNonEmptyString(filePath)) {
            AppData.Success(FileData(filePath, fileName))
        } else AppData.Error(getGenericMessage())
    } catch (ex: Exception) {
        ex.printStackTrace()
        AppData.Error(getGenericMessage())
    }

    /**
     * Tags are matched as exact strings, so callers must pass these literal values. Several tags
     * share parseResponseWithSuccessFailed, and only two use parsers defined here.
     */
    override fun parseApiResponse(
        apiResponse: String,
        requestTag: String,
        responseCode: Int
    ): AppData<Any> = when (requestTag) {
        "GET_USER_DETAIL_BY_ID_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseMyProfileData)
        "GET_WAYS_TO_SAVE_DETAILS" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWaysToSave) as AppData<Any>
        "DSM_PROGRAM_UN_ENROLL_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
        "VALIDATE_EMAIL_OTP" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
        "TAG_FORGET_ME" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
        "TAG_PERSONAL_INFO" -> initBasicAppData(apiResponse, responseCode, ::parsePersonalInfo)

        "SET_PASSWORD_TAG", "SET_USERNAME_TAG", "SET_PHONE_EMAIL_SAP_TAG",
        "SET_PHONE_EMAIL_TAG", "SET_NAME_TAG", "USERNAME_AVAILABLE_TAG", "LOGOUT_TAG" ->
            initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)

        else -> parseApiResponseErrorCode(responseCode, apiResponse)
    }
}
