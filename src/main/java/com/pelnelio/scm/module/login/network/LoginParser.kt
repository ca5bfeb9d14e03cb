/*
 * LoginParser turns raw response bodies from login-flow requests into AppData results, choosing a
 * parse function by request tag. parseApiResponse hands each known tag to initBasicAppData
 * together with a parser reference, and any unknown tag goes to parseApiResponseErrorCode. Several
 * parsers write what they read to local storage through helper objects (service addresses, meter
 * types, the logged-in user) before they return. Most parsers catch any exception and return an
 * Error holding the generic message, but the watch-light and public-IP parsers let exceptions
 * propagate to their caller.
 */
package com.pelnelio.scm.module.login.network

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.data.database.entities.MeterTypeDE
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.LoginUserHelper
import com.pelnelio.scm.application.helper.MeterTypeHelper
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.login.model.LoginData
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

class LoginParser : ApiParser() {

    /**
     * Inside with(requestTag), each bare equals call compares the tag against a literal, so each
     * branch is a plain string match on the tag.
     */
    override fun parseApiResponse(apiResponse: String, requestTag: String, responseCode: Int): AppData<Any> {
        return with(requestTag) {
            when {
                equals("GET_METER_TYPE_TAG") -> initBasicAppData(
                    apiResponse,
                    responseCode,
                    ::parseMeterTypeDE
                )
                equals("CHECK_WATCH_LIGHT_TAG") -> initBasicAppData(
                    apiResponse, responseCode, ::parseCheckwathcLightResposnse
                )
                equals("GET_BP_NUMBER_TAG") -> initBasicAppData(
                    apiResponse, responseCode, ::parseBpNumberDE
                )
                equals("GET_ACCOUNT_ADDRESS_TAG") -> initBasicAppData(
                    apiResponse,
                    responseCode,
                    ::parseServiceAddressesDataDE
                )
                // Both tags share the same success/failure parser, so they produce the same shape
                // of result.
                equals("REMOVE_AUTH_TOKEN_TAG") || equals("GUEST_PENDING_LOGIN") -> initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
                equals("IPIFY_TAG") -> initBasicAppData(
                    apiResponse, responseCode, ::parsePublicIP
                )
                // All three tags carry a login-token payload, so one parser serves partial login,
                // OTP verification and normal login.
                equals("PARTIAL_LOGIN_DATA") || equals("VerifyOTPDE") || equals("LOGIN_AUTH_TAG") ->
                    initBasicAppData(apiResponse, responseCode, ::parserLoginTokenData)

                else -> parseApiResponseErrorCode(responseCode, apiResponse)
            }
        }
    }

    private fun parseAccountAddressData(response: String): AppData<ArrayList<ServiceAddress>> {
        return try {
            val addressList = ArrayList<ServiceAddress>()
            val jsonArray = JSONArray(response)
            for (index in 0 until jsonArray.length()) {
                addressList.add(ServiceAddress.mapWithJSON(jsonArray.optJSONObject(index)))
            }
            ServiceAddressHelper.deleteOldAndInsertServiceAddress(addressList)
            AppData.Success(addressList)
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Reads the login payload and decides between Success and Error from the partial-registration
     * error codes, the stored user's status and the persona list.
     */
    fun parserLoginTokenData(response: String): AppData<LoginData> {
        return try {
            val jsonObject = JSONObject(response)
            // When "user" or "personas" is missing, an empty array stands in, so the loop below
            // never runs and isAuthorized stays false.
            val personas = (jsonObject.optJSONObject("user") ?: JSONObject())
                .optJSONArray("personas") ?: JSONArray()
            var isAuthorized = false

            for (index in 0 until personas.length()) {
                // Each persona is read as a string and converted with parseInt. For example, with
                // personas ["3","1"] the match comes at index 1, and the loop stops there with
                // isAuthorized true.
                if (personas.optString(index).parseInt() == 1) {
                    isAuthorized = true
                    break
                }
            }

            val loginData = LoginData.mapWithJson(jsonObject)
            // These error codes mark a registration that was only partially completed
            loginData.isPartialRegistration =
                jsonObject.optString("errorcode") == "403101" ||
                        jsonObject.optString("errorcode") == "206001"

            // A partial registration returns Success straight away, without saving the user and
            // without the persona check.
            if (loginData.isPartialRegistration) {
                loginData.partialRegistrationdData = CreateUserRegis.mapWithJSonPartialReg(jsonObject)
                AppData.Success(loginData)
            } else {
                val logInUser = loginData.logInUser
                // The user is saved before the authorization decision, so the record is stored
                // even when the result below is an Error.
                logInUser?.let { LoginUserHelper.insertOrUpdateUpdate(it) }
                when {
                    // A "ReRegistration" status, compared case-insensitively, returns Success even
                    // with no matching persona. When logInUser is null this comparison is false,
                    // so the persona check decides the result.
                    logInUser?.status.equals("ReRegistration", ignoreCase = true) ->
                        AppData.Success(loginData)
                    isAuthorized -> AppData.Success(loginData)
                    else -> AppData.Error("You have been authenticated, but are not Authorized for this program.")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parseBpNumberDE(response: String): AppData<String> {
        return try {
            val json = JSONObject(response)
            // optString yields an empty string for a missing key, so an absent customerNumber
            // falls to the Error branch.
            if (isNonEmptyString(json.optString("customerNumber"))) {
                AppData.Success(json.optString("customerNumber"))
            } else {
                AppData.Error(getGenericMessage())
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Replaces the stored service addresses with the parsed list, then returns that same list.
     */
    fun parseServiceAddressesDataDE(response: String): AppData<ArrayList<ServiceAddress>> {
        return try {
            val data = ServiceAddress.mapWithJSONDE(JSONArray(response))
            ServiceAddressHelper.deleteOldAndInsertServiceAddress(data)
            AppData.Success(data)
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Returns true only when the first device in contractAccountMaintToDeviceNav has flgWatchLight
     * equal to "y" in either case. A missing or empty array leaves the result false.
     */
    fun parseCheckwathcLightResposnse(response: String): AppData<Boolean> {
        var checkWatchResponse = false
        val jsonObject = JSONObject(response)
        val data = jsonObject.optJSONObject("data")
        val contractAccountMaintToDeviceNav = data.optJSONArray("contractAccountMaintToDeviceNav")
        contractAccountMaintToDeviceNav?.let {
            if(it.length() > 0) {
                val device = it.optJSONObject(0)
                if (device.optString("flgWatchLight").equals("y", ignoreCase = true)) checkWatchResponse = true else checkWatchResponse = false
            }
        }
        return AppData.Success(checkWatchResponse)

    }

    /**
     * Reads the public IP address of the device from the IPIFY response
     *
     * @param response
     * @param code
     * @return Success will have ip address which will be stored in {@link GlobalAccess} object
     */
    private fun parseIPIFYData(response: String, code: Int): AppData<String> {
        var ip = ""
        if (code in 200..299) {
            try {
                val jsonObject = JSONObject(response)
                ip = jsonObject.optString("ip")
                GlobalAccess.getInstance()?.setIPAddress(ip)
            } catch (exception: Exception) {
                ip = ""
            }
        }
        return AppData.Success(ip)
    }

    /**
     * The Success value is read back from MeterTypeHelper after the insert or update, so it
     * reflects the stored meter types rather than only the ones just parsed.
     */
    fun parseMeterTypeDE(response: String): AppData<ArrayList<MeterTypeDE>> {
        return try {
            val jsonArray = JSONArray(response)
            MeterTypeHelper.insertOrUpdateMeterTypes(MeterTypeDE.mapWithJson(jsonArray))
            AppData.Success(MeterTypeHelper.getMeterTypeList())
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * getString throws when "publicIpAddress" is absent, and nothing here catches the exception,
     * so it leaves this method.
     */
    fun parsePublicIP(response: String): AppData<String> {
        val responseJson = JSONObject(response)
        return AppData.Success(responseJson.getString("publicIpAddress"))
    }
}
