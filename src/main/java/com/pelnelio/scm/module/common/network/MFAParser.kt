/*
 * Turns raw response bodies of the two-factor and OTP endpoints into AppData results.
 * parseApiResponse picks a private parser by request tag and hands it, with the body and HTTP
 * code, to initSCMAppData or initBasicAppData from ApiParser; unknown tags go straight to
 * parseApiResponseErrorCode. Each private parser builds one model from JSON, and all but
 * parseProvider catch their own exceptions and answer with a generic error message. The verify
 * parser also writes label rows from the response into the local database. initResendAppData is a
 * separate wrapper that checks the HTTP range and the status_code and responsestatus envelope
 * fields before it calls a parser.
 */
package com.pelnelio.scm.module.common.network

import com.google.gson.Gson
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.data.database.entities.LabelData
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.common.model.mfa.NewMFAModel
import com.pelnelio.scm.module.common.model.mfa.TwoFAData
import com.pelnelio.scm.module.login.model.LogInUser
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class MFAParser : ApiParser() {
    /**
     * Log tag passed to SLog by the verify parser.
     */
    private val TAG = "CommonParser"
    /**
     * Tags are matched exactly and case-sensitively, so a new endpoint needs its own branch here;
     * without one, its response is handled by parseApiResponseErrorCode.
     */
    override fun parseApiResponse(apiResponse: String, requestTag: String, code: Int): AppData<Any> {
        return when (requestTag) {
            "CreateUserTwoFactorAuthenticationToken" -> initSCMAppData(
                apiResponse,
                code,
                this@MFAParser::parseCreateUserTwoFactorAuthenticationToken
            )

            "GetUserTwoFactorAuthentication" -> initSCMAppData(
                apiResponse,
                code,
                this@MFAParser::parseGetUserTwoFactorAuthentication
            )

            "GET_GIGYA_ASSERTION_TAG" -> initBasicAppData(
                apiResponse,
                code,
                this@MFAParser::parseTFAInitialGigyaAssertion
            )

            "MFA_CHANNEL_PROVIDER_TAG" -> initBasicAppData(
                apiResponse,
                code,
                this@MFAParser::parseProvider
            )

            "VerifyOTP" -> initSCMAppData(
                apiResponse,
                code,
                this@MFAParser::parseTFADataFrCreateVerify
            )

            "ResentUserTwoFactorAuthenticationToken" -> initSCMAppData(
                apiResponse,
                code,
                this@MFAParser::parseResentUserTwoFactorAuthenticationToken
            )

            "CreateOTPDE" -> initBasicAppData(
                apiResponse,
                code,
                this@MFAParser::parseTFAPHVData
            )

            "VerifyUserTwoFactorAuthenticationTokenAsync" -> initSCMAppData(
                apiResponse,
                code,
                this@MFAParser::parseVerifyUserTwoFactorAuthenticationToken
            )

            else -> return parseApiResponseErrorCode(code, apiResponse)

        }
    }

    /**
     * Maps failure codes to user messages: 102 gives the network message and 103 the timeout
     * message. 101 and any other value, including real HTTP codes such as 200 or 404, give the
     * server message.
     */
    private fun getErrorMessageForCode(code: Int): String {
        return when (code) {
            102 -> {
                getNetworkErrorMessage()
            }
            101 -> {
                getServerErrorMessage()
            }
            103 -> {
                getTimeOutErrorMessage()
            }
            else -> getServerErrorMessage()
        }
    }

    /**
     * Builds the logged-in user from a verify response. A body with a Table key yields the first
     * user read from it, or an Error with succeeded set false when none could be read. A body
     * without Table but with both Status and Message counts as success. Any other body, or text
     * that is not JSON, gives a generic Error.
     */
    private fun parseVerifyUserTwoFactorAuthenticationToken(
        string: String,
    ): AppData<LogInUser> {
        return try {
            val responseJson = JSONObject(string)
            if (responseJson.has("Table")) {
                val logInUsers = mutableListOf<LogInUser>()
                if (!string.equals("", ignoreCase = true)) {
                    try {
                        val jObj = JSONObject(string)
                        // Table2 is optional: optString returns an empty string when it is absent,
                        // so label handling is skipped. Any exception inside this inner try, label
                        // storage included, is only printed, and the Table parsing below is then
                        // not reached, which leaves the user list empty.
                        val arrayTable2 = jObj.optString("Table2")
                        if (arrayTable2.isNotEmpty()) {
                            // Table2 holds its value as JSON text. The tokenizer tells an array
                            // from other values, so labels are stored only when it is an array of
                            // label objects.
                            val arrayTable2Obj: Any = JSONTokener(arrayTable2).nextValue()
                            SLog.e(TAG, "Multilingual ....." + arrayTable2Obj)
                            var jsonArray: JSONArray? = null
                            if (arrayTable2Obj is JSONArray) jsonArray = JSONArray(arrayTable2)
                            if (jsonArray != null && jsonArray.length() > 0) {
                                val labelData = arrayListOf<LabelData>()
                                var j = 0
                                val len = jsonArray.length()
                                while (j < len) {
                                    val labelJson = jsonArray.optJSONObject(j)
                                    labelData.add(LabelData.mapWithJson(labelJson))
                                    j++
                                }
                                val updateLabels = 0
                                // Throws when GlobalAccess has no instance. The inner catch
                                // absorbs that, so the user list stays empty and the method
                                // returns an Error.
                                GlobalAccess.getInstance()!!
                                    .getSCMDatabase().labelDAO.insertOrUpdateLabels(labelData)
                                SLog.d(
                                    TAG,
                                    "Login Async :: total updated labels are =$updateLabels"
                                )
                            }
                        }
                        // getString throws if Table is missing, but the has check above guarantees
                        // it here. Table may be an array of user objects, each converted with
                        // Gson, or a single object; any other value adds no user.
                        val array = jObj.getString("Table")
                        val arrayTableObj: Any = JSONTokener(array).nextValue()
                        if (arrayTableObj is JSONArray) {
                            val jsonArray = JSONArray(array)
                            if (jsonArray.length() > 0) {
                                var j = 0
                                val len = jsonArray.length()
                                while (j < len) {
                                    logInUsers.add(Gson().fromJson(jsonArray.optJSONObject(j).toString(), LogInUser::class.java))
                                    j++
                                }
                            }
                        } else if (arrayTableObj is JSONObject) {
                            logInUsers.add(Gson().fromJson(array, LogInUser::class.java))
                        }
                        if (logInUsers.size > 0) {
                            for (j in logInUsers.indices) {
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Only the first user is returned; for example, a Table of three rows gives the
                // row at index 0.
                return if (logInUsers.size > 0) {
                    AppData.Success(logInUsers[0]);
                } else {
                    val errorMessageForCode = AppData.Error(getGenericMessage())
                    errorMessageForCode.succeeded = false
                    errorMessageForCode
                }
            } else {
                // A response carrying only Status and Message is treated as a successful verify
                // without user data, so callers receive an empty LogInUser.
                if (responseJson.has("Status") && responseJson.has("Message")) {
                    return AppData.Success(LogInUser())
                }
                val errorMessage = getGenericMessage()
                return AppData.Error(errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = getGenericMessage()
            AppData.Error(errorMessage)
        }
    }


    /**
     * There is no try here: a body that is not a JSON object makes the JSONObject constructor
     * throw out of this method to the caller.
     */
    private fun parseProvider(it: String): AppData<NewMFAModel> {
        val jsonObject = JSONObject(it)
        return AppData.Success(NewMFAModel.mapWithJson(jsonObject))

    }

    /**
     * Maps the whole body object. Malformed JSON or a failure in mapping becomes a generic Error.
     */
    private fun parseTFAInitialGigyaAssertion(response: String): AppData<GigyaAssertionData> {
        return try {
            AppData.Success(GigyaAssertionData.mapWithJson(JSONObject(response)))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Uses only the first row of Table. If Table is absent or not an array, an empty JSONArray
     * stands in, optJSONObject(0) returns null, and that null is passed to TwoFAData.mapWithJSON.
     */
    private fun parseGetUserTwoFactorAuthentication(response: String): AppData<TwoFAData> {
        return try {
            val jObj = JSONObject(response)
            val array = jObj.optJSONArray("Table")
            return AppData.Success(
                TwoFAData.mapWithJSON(
                    (array ?: JSONArray()).optJSONObject(
                        0
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Create and resend share the same mapping of the whole body through TwoFAData.mapWithJSON.
     */
    private fun parseCreateUserTwoFactorAuthenticationToken(response: String): AppData<TwoFAData> {
        return try {
            val responseJson = JSONObject(response)
            AppData.Success(TwoFAData.mapWithJSON(responseJson))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseResentUserTwoFactorAuthenticationToken(response: String): AppData<TwoFAData> {
        return try {
            val responseJson = JSONObject(response)
            AppData.Success(TwoFAData.mapWithJSON(responseJson))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Unlike the create parser, the OTP verify body goes through mapWithOtherJSON.
     */
    private fun parseTFADataFrCreateVerify(data: String): AppData<TwoFAData> {
        return try {
            val responseJson = JSONObject(data)
            AppData.Success(TwoFAData.mapWithOtherJSON(responseJson))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Succeeds with the phvToken string only when it is present and non-empty. Otherwise the body
     * and the generic message are passed to parsErrorMessage to build the error text.
     */
    private fun parseTFAPHVData(data: String): AppData<String> {
        return try {
            val responseJson = JSONObject(data)
            if (responseJson.optString("phvToken").isNonEmptyString())
                AppData.Success(responseJson.optString("phvToken"))
            else
                AppData.Error(parsErrorMessage(data, getGenericMessage()))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * Only 2xx HTTP codes are parsed. The body must carry status_code 200 and responsestatus 1;
     * the chosen object of result then decides, through its Status field, whether the parser runs
     * or an error is returned. Every returned value has errorCode set to the HTTP code.
     */
    internal fun <T> initResendAppData(
        responseString: String,
        code: Int,
        parser: (data: String?) -> AppData<T>,
    ): AppData<T> {
        if (code in 200..299) {
            var successAppData: AppData<T>? = null
            try {
                val responseJson = JSONObject(responseString)

                // A missing status_code counts as 0. For example, HTTP 200 with no status_code
                // returns an Error whose text comes from getErrorMessageForCode(200), which is the
                // server message.
                if (responseJson.optInt("status_code", 0) != 200) {
                    if (code in 400..499) {
                        val errorMessage = getGenericMessage()
                        successAppData = (AppData.Error(errorMessage))
                        if (responseJson.has("error")) {
                            val jsonError = responseJson.optJSONObject("error")
                            if (jsonError != null) {
                                val message = jsonError.optString("Message")
                                successAppData = (AppData.Error(message))
                            }
                        } else {
                            val errorMessageForCode = getErrorMessageForCode(code)
                            successAppData = (AppData.Error(errorMessageForCode))
                        }
                        successAppData?.errorCode = (code)
                    } else {
                        val errorMessageForCode = getErrorMessageForCode(code)
                        successAppData = (AppData.Error(errorMessageForCode))
                        successAppData.errorCode = (code)
                    }
                    return successAppData!!
                }

                // Because optInt defaults to -1, a missing or non-numeric responsestatus fails
                // this test and falls to the error branch below.
                if (responseJson.has("responsestatus") && responseJson.optInt(
                        "responsestatus",
                        -1
                    ) == 1
                ) {
                    var jsonError: JSONObject? = null

                    if (responseJson.has("result")) {
                        // result is read as text and tokenized to learn its shape. An object is
                        // used directly and a non-empty array contributes its first element;
                        // anything else, such as a plain string, leaves jsonError null and ends in
                        // the generic error.
                        val resultString = responseJson.getString("result")
                        val erroObj: Any = JSONTokener(resultString).nextValue()
                        if (erroObj is JSONObject) {
                            jsonError = responseJson.optJSONObject("result")
                        } else if (erroObj is JSONArray) {
                            if (erroObj.length() > 0) {
                                val jsonArray = responseJson.optJSONArray("result")
                                jsonError = jsonArray?.getJSONObject(
                                    0
                                )
                            }
                        }
                    }
                    // Status 1 and 0 both run the parser on the full result text, not just the
                    // chosen object. When the parser reports success, the object's Message is
                    // copied into successMessage. Because 0 is matched here first, only Status 2
                    // reaches the error branch below.
                    if (jsonError != null && jsonError.has("Status") && (jsonError.optInt("Status") == 1 || jsonError.optInt(
                            "Status"
                        ) == 0)
                    ) {
                        val resultData = responseJson.optString("result")
                        successAppData = parser.invoke(resultData)
                        successAppData.errorCode = (code)
                        if (successAppData is AppData.Success) {
                            successAppData.successMessage = (jsonError.optString("Message"))
                        }
                    } else if (jsonError != null && jsonError.has("Status") && (jsonError.optInt(
                            "Status"
                        ) == 0 || jsonError.optInt("Status") == 2)
                    ) {
                        val errorAppData = AppData.Error(jsonError.optString("Message"))
                        errorAppData.errorCode = (code)
                        return errorAppData
                    } else if (jsonError != null) {
                        try {
                            successAppData =
                                parser.invoke(jsonError.toString())
                        } catch (e: Exception) {
                        }
                        successAppData!!.errorCode = (code)
                        if (successAppData is AppData.Success) {
                            successAppData.successMessage = (jsonError.optString("Message"))
                        }
                    } else {
                        val errorMessage = getGenericMessage()
                        successAppData = (AppData.Error(errorMessage))
                        successAppData.errorCode = (code)
                    }
                } else {
                    // When responsestatus is not 1, the generic message is replaced by the Message
                    // of an error object if there is one, otherwise by that of a result object. If
                    // the error key exists, result is not consulted, and a key holding a
                    // non-object value keeps the generic message.
                    val errorMessage = getGenericMessage()
                    successAppData = (AppData.Error(errorMessage))
                    if (responseJson.has("error")) {
                        val jsonError = responseJson.optJSONObject("error")
                        if (jsonError != null) {
                            val message = jsonError.optString("Message")
                            successAppData = (AppData.Error(message))
                        }
                    } else if (responseJson.has("result")) {
                        val jsonError = responseJson.optJSONObject("result")
                        if (jsonError != null) {
                            val message = jsonError.optString("Message")
                            successAppData = (AppData.Error(message))
                        }
                    }
                    successAppData.errorCode = (code)
                }
            } catch (e: Exception) {
                // Invalid JSON reaches this catch and is reported with the message for the HTTP
                // code. So does any exception from tokenizing, from the parser or from the
                // non-null assertions.
                val errorMessageForCode = getErrorMessageForCode(code)
                successAppData = (AppData.Error(errorMessageForCode))
                successAppData.errorCode = (code)
            }
            return successAppData!!
        }
        // Non-2xx codes skip the body entirely and return the generic message with the code
        // attached.
        val errorMessage = getGenericMessage()
        val errorAppData = (AppData.Error(errorMessage))
        errorAppData.errorCode = (code)
        return errorAppData
    }
}
