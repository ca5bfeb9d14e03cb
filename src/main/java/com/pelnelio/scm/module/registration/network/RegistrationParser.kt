/*
 * Turns raw response bodies from registration requests into typed AppData results.
 * parseApiResponse picks a parse function from the request tag and passes it, with the body and
 * HTTP code, to initBasicAppData from ApiParser. Tags it does not recognise go to
 * parseApiResponseErrorCode instead. Each parse function builds an org.json object or array from
 * the body and decides success from a field that differs per endpoint: resultCode, isSuccess,
 * passwordMatch, or none at all. Any thrown exception becomes an error carrying
 * getGenericMessage(), and no state is kept between calls.
 */
package com.pelnelio.scm.module.registration.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.contact_support.model.UserDetail
import com.pelnelio.scm.module.registration.model.RegistrationResponse
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

class RegistrationParser : ApiParser() {
    override fun parseApiResponse(apiResponse: String, requestTag: String, responseCode: Int): AppData<Any> {
        // Tags are matched as exact, case-sensitive strings, and several tags share
        // parseResponseWithSuccessFailed. SET_IP_LOCK_COUNT has no arrow of its own, so it falls
        // into the RESENT_ACTIVATION_LINK branch.
        return when (requestTag) {
            "VALIDATE_CIS_PASSWORD_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parseValidateCISPassword)
            "GET_SERVICE_ADDRESS" -> initBasicAppData(apiResponse, responseCode, ::parseServiceAddress)
            "COMM_LOOKUP_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parseValidateCommReg)
            "VALIDATE_USER_ACCOUNT" -> initBasicAppData(apiResponse, responseCode, ::parseValidateUserAccount)
            "CHECK_USER_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
            "POST_USER_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parsePostRegistration)
            "LAND_LORD_DETAILS_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseLandlordDetails)
            "USERID_BY_USERNAME" -> initBasicAppData(apiResponse, responseCode, ::parseUserId)
            "VALIDATE_OTP_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parseValidateOtpRegistration)
            "RESEND_OTP_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parseResendOtpRegistration)
            "COMM_ROLE_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parseValidateCommRegRole)
            "REGISTER_USER_ACCOUNT" -> initBasicAppData(apiResponse, responseCode, ::parseRegisteredUserAccount)
            "LINK_USER_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
            "CREATE_LEGACY_USER" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
            "CREATE_USER_REGISTRATION" -> initBasicAppData(apiResponse, responseCode, ::parseCreateUserRegistration)
            "RE_REGISTRATION_VALIDATE_LOOKUP_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseReRegistrationAccount)
            "RE_REGISTRATION_UPDATE_NICK_NAME_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
            "RE_REGISTRATION_CLAIM_STATUS_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseReRegisterClaimStatus)
            "RE_REGISTRATION_PROFILE_CLAIM_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseReRegistrationClaimProfile)
            "RE_REGISTRATION_GET_LEGACY_ID_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseReRegisterLegacyId)
            "SET_IP_LOCK_COUNT",
            "RESENT_ACTIVATION_LINK" -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)

            else -> return parseApiResponseErrorCode(responseCode, apiResponse)
        }
    }

    /**
     * Succeeds with whether the wallet re-association status is "success" (ignoring case).
     */
    private fun parseReRegistrationClaimProfile(response: String): AppData<Boolean> {
        return try {
            val result = JSONObject(response)
            // Success needs resultCode to be present and equal to 0; otherwise the server's
            // camel-case returnMessage becomes the error text.
            if (result.has("resultCode") && result.optInt("resultCode") == 0) {
                val status = result.optString("wallet_reassociation_status").clean()
                // The comparison ignores case, so "SUCCESS" gives true. Any other status,
                // including an empty one, still succeeds but carries false.
                AppData.Success(status.equals("success", true))
            } else {
                AppData.Error(result.optString("returnMessage"))
            }
        } catch (e: Exception) {
            // The catch covers a body that is not a JSON object and any failure while reading it,
            // and reports only the generic message.
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * A non-zero result code still succeeds, with an empty message.
     */
    private fun parseLandlordDetails(response: String): AppData<String> {
        return try {
            val result = JSONObject(response)
            // A missing resultCode also returns Success(""), so callers cannot tell an empty
            // landlord message from a failed lookup. Only unparseable JSON yields an error.
            if (result.has("resultCode") && result.optInt("resultCode") == 0) AppData.Success(result.optString("returnMessage")) else AppData.Success("")
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseReRegistrationAccount(response: String): AppData<ValidatedAccount> {
        return try {
            val result = JSONObject(response)
            // Success here keys on resultCode 0, unlike parseValidateCommReg, which maps the same
            // ValidatedAccount type from an isSuccess flag.
            if (result.has("resultCode") && result.optInt("resultCode") == 0) {
                AppData.Success(ValidatedAccount.mapWithJSON(result))
            } else {
                AppData.Error(result.optString("returnMessage"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseValidateCommRegRole(response: String): AppData<String> {
        return try {
            val mainObject = JSONObject(response)
            // optInt yields 0 when "resultCode" is absent or not numeric, so the key must also be
            // present to count as success. On failure the message is read from the lowercase
            // "returnmessage" key, and org.json keys are case-sensitive.
            if (mainObject.has("resultCode") && mainObject.optInt("resultCode") == 0) AppData.Success("")
            else AppData.Error(mainObject.optString("returnmessage"))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseServiceAddress(response: String): AppData<List<ServiceAddress>> {
        return try {
            // The body must be a top-level JSON array. An object body, such as an error wrapper,
            // throws and ends in the generic message rather than "No address found.".
            val jsonArray = JSONArray(response)
            val details = ArrayList<ServiceAddress>()
            // An empty array such as "[]" is reported as "No address found.".
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val serviceAddressJson = jsonArray.optJSONObject(i)
                    details.add(ServiceAddress.mapWithValidatedJSON(serviceAddressJson))
                }
                if (details.size > 0) {
                    AppData.Success(details)
                } else {
                    AppData.Error("No address found.")
                }
            } else {
                AppData.Error("No address found.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseUserId(response: String): AppData<UserDetail> {
        return try {
            val mainObj = JSONObject(response)
            // No status field is checked, so any body that parses as a JSON object succeeds. What
            // UserDetail holds for missing fields is left to its mapper.
            AppData.Success(UserDetail.mapWithJSON(mainObj))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Only a successful lookup of an "MM" account type is accepted.
     */
    private fun parseValidateUserAccount(response: String): AppData<ValidatedAccount> {
        return try {
            val result = JSONObject(response)
            // optBoolean gives false when isSuccess is absent or not a boolean. The account type
            // comparison ignores case, so "mm" passes. Any other type fails with the lowercase
            // returnmessage text, or "" if that key is absent.
            if (result.optBoolean("isSuccess") && result.optString("accountType").equals("MM", true)) {
                AppData.Success(ValidatedAccount.mapWithJSON(result))
            } else {
                AppData.Error(result.optString("returnmessage"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseValidateCISPassword(response: String): AppData<Boolean> {
        var appData: AppData<Boolean>
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(response)
            // An absent, non-boolean or false passwordMatch gives an Error with the generic
            // message, so a Success from this function always holds true.
            appData = if (jsonObject.optBoolean("passwordMatch"))
                AppData.Success(jsonObject.optBoolean("passwordMatch"))
            else AppData.Error(getGenericMessage())
        } catch (e: Exception) {
            e.printStackTrace()
            // A malformed body ends here with the same generic message as a wrong password, so the
            // two cases look alike to the caller.
            appData = AppData.Error(getGenericMessage())
        }
        return appData
    }

    private fun parseValidateCommReg(response: String): AppData<ValidatedAccount> {
        var appData: AppData<ValidatedAccount>
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(response)
            // This uses the same isSuccess rule as parseValidateUserAccount but without the
            // account type check, so any account type is mapped.
            appData = if (jsonObject.optBoolean("isSuccess"))
                AppData.Success(ValidatedAccount.mapWithJSON(jsonObject))
            else AppData.Error(jsonObject.optString("returnmessage"))
        } catch (e: Exception) {
            e.printStackTrace()
            appData = AppData.Error(getGenericMessage())
        }
        return appData
    }

    private fun parseRegisteredUserAccount(response: String): AppData<RegistrationResponse> {
        return try {
            val result = JSONObject(response)
            // Like parseUserId, this checks no result field: any JSON object is handed to
            // RegistrationResponse.mapWithJSON, and only a parse or mapping exception gives an
            // error.
            AppData.Success(RegistrationResponse.mapWithJSON(result))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }
}
