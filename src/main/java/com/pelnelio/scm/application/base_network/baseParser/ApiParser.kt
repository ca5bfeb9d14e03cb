/*
 * Turns raw HTTP response bodies into AppData results, either Success with parsed data or Error
 * with a message and codes. The init* wrappers take the HTTP status code, the body text and a
 * parser lambda. Each one checks the HTTP range and the body's own status fields, then passes a
 * payload string to the lambda or builds an AppData.Error. Error text comes from parsErrorMessage,
 * or from localized labels read through Utility with hard-coded English fallbacks. The remaining
 * helpers parse single endpoint bodies or scalar strings, and most of them turn exceptions into
 * the generic message.
 */
package com.pelnelio.scm.application.base_network.baseParser

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.my_profile.model.WaysToSaveData
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scmdataprovider.model.AppData
import com.pelnelio.scmdataprovider.parser.IParser
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Implements the IParser error hooks and holds no instance state; each wrapper re-parses the body
 * string whenever it needs another field.
 */
abstract class ApiParser : IParser {

    companion object {
        /**
         * Field names read from the result-style envelopes handled by initSAPAppData and
         * initSCMAppData; org.json key lookups are case-sensitive, so "Message" and "message" are
         * different fields.
         */
        private const val KEY_DATA = "Data"
        private const val KEY_MESSAGE = "Message"
        private const val KEY_RESPONSE_STATUS = "responsestatus"
        private const val KEY_RESULT = "result"
        private const val KEY_STATUS = "Status"
        private const val KEY_STATUS_CODE = "status_code"
        private const val KEY_STATUS_MESSAGE = "StatusMessage"
        /**
         * Type codes returned by getResponseDataType for the top-level JSON value of a body.
         */
        const val ARRAY = 1
        const val OBJECT = 2
        const val STRING = 3
        const val BOOLEAN = 4
        const val DOUBLE = 5
        const val INTEGER = 6


        /**
         * Read as a nested object holding "Message" in the init* wrappers, but as a plain string
         * in parseError.
         */
        private const val KEY_ERROR = "error"
        private const val API_MESSAGE_400 = "The request was invalid"
        private const val API_MESSAGE_401 =
            "The request did not include an authentication token or the authentication token was expired."
        private const val API_MESSAGE_403 =
            "The client did not have permission to access the requested resource."
        private const val API_MESSAGE_404 = "The requested resource was not found."
        private const val API_MESSAGE_405 =
            "The HTTP method in the request was not supported by the resource"
        private const val API_MESSAGE_409 = "The request could not be completed due to a conflict"
        private const val API_MESSAGE_500 =
            "We are currently working on our app. Please try logging in at https://myaccount.energy-provider.example/portal/. Sorry for the inconvenience."
        private const val API_MESSAGE_503 =
            "We are currently working on our app. Please try logging in at https://myaccount.energy-provider.example/portal/. Sorry for the inconvenience."
        private const val MESSAGE_COMMON_ERROR = "Sorry,There is some error."
        /**
         * Fallback texts returned by the message getters when the localized label lookup yields an
         * empty string.
         */
        private const val MESSAGE_SERVER_ERROR =
            "We are currently working on our app. Please try logging in at https://myaccount.energy-provider.example/portal/. Sorry for the inconvenience."
        private const val MESSAGE_NETWORK_ERROR =
            "Seems like there is a problem with your internet connection. Check your network and try again."
        private const val MESSAGE_TIMEOUT_ERROR =
            "You request is taking too much time, please try after again later."
    }

    /**
     * Only 101, 102 and 103 select a specific text. Any other value, including every HTTP status
     * the wrappers pass in, gets the server-error text; for example, 404 maps to
     * getServerErrorMessage().
     */
    private fun getErrorMessageForCode(errorCode: Int): String {
        return when (errorCode) {
            101 -> getServerErrorMessage()
            102 -> getNetworkErrorMessage()
            103 -> getTimeOutErrorMessage()
            else -> getServerErrorMessage()
        }
    }

    /**
     * Looks for status.message first, then Error.Message, and falls back to defaultMessage. For
     * example, {"status":{"message":"Invalid PIN"}} gives "Invalid PIN", while a body that is not
     * JSON throws inside the try and gives defaultMessage.
     */
    fun parsErrorMessage(errorResponseString: String, defaultMessage: String): String {
        return try {
            var errorMessage =
                JSONObject(errorResponseString).optJSONObject("status")?.optString("message")
            if (isEmptyString(errorMessage)) {
                errorMessage =
                    JSONObject(errorResponseString).optJSONObject("Error")?.optString(
                        KEY_MESSAGE
                    )
            }
            if (isEmptyString(errorMessage)) {
                errorMessage = defaultMessage
            } else if (errorMessage.equals("success", true)) {
                // A message equal to "success" in any letter case is replaced by the generic error
                // text rather than shown as an error.
                errorMessage = getGenericMessage()
            }
            errorMessage.toString()
        } catch (exp: Exception) {
            defaultMessage
        }

    }

    /**
     * Builds the Error text from error_description and stores the "error" field as
     * errorCodeString; a missing field becomes "". There is no try here, so malformed JSON throws
     * to the caller.
     */
    private fun <T> parseError(
        errorResponseString: String,
        errorCode: Int,
    ): AppData<T> {
        val result = JSONObject(errorResponseString)
        val error = result.optString(KEY_ERROR, "")
        val errorDescription = result.optString("error_description", "")
        val errorResult = AppData.Error(errorDescription)
        errorResult.errorCodeString = error
        return errorResult
    }

    /**
     * Every listed status and the else branch build the message the same way: parsErrorMessage
     * with the generic message as default. The code then attaches the numeric code, the request
     * tag and a string code taken from the body.
     */
    override fun parseApiResponseErrorCode(
        errorCode: Int,
        responseString: String,
        requestTag: String
    ): AppData.Error {
        val errorResult: AppData.Error = when (errorCode) {
            400 -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
            401 -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
            403 -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
            404 -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
            405 -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
            409 -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
            500 -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
            503 -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
            else -> AppData.Error(
                parsErrorMessage(
                    responseString,
                    getGenericMessage()
                )
            )
        }
        // loginErrorCode starts as the request tag; initBasicAppData later overwrites it with
        // status.msgcode.
        errorResult.errorCode = errorCode
        errorResult.requestTag = requestTag
        errorResult.loginErrorCode = requestTag
        // Prefers status.errorcode and falls back to status.messageCode, so
        // {"status":{"messageCode":"E12"}} gives "E12". If the body cannot be parsed, the string
        // code is "".
        val errorCodeString = try {
            var code = JSONObject(responseString).optJSONObject("status")?.optString("errorcode")
                .clean()
            if (isEmptyString(code)) {
                code = JSONObject(responseString).optJSONObject("status")?.optString("messageCode")
                    .clean()
            }
            code
        } catch (e: Exception) {
            ""
        }
        errorResult.errorCodeString = errorCodeString
        return errorResult
    }

    /**
     * Gives the same result for every errorCode value: the Common_Service_Unavailable label, or
     * MESSAGE_SERVER_ERROR if that label is empty.
     */
    override fun getServerErrorMessage(errorCode: Int): String {
        return Utility.getLabelText(R.string.Common_Service_Unavailable)
            .takeIf { it.isNonEmptyString() } ?: MESSAGE_SERVER_ERROR
    }

    /**
     * Uses the ML_Msg_InternetConnection label, or MESSAGE_NETWORK_ERROR when the label is empty.
     */
    override fun getNetworkErrorMessage(): String {
        return Utility.getLabelText(R.string.ML_Msg_InternetConnection).takeIf { it.isNonEmptyString() }
            ?: MESSAGE_NETWORK_ERROR
    }

    /**
     * Uses the ML_Msg_RequestTimeOut label, or MESSAGE_TIMEOUT_ERROR when the label is empty.
     */
    override fun getTimeOutErrorMessage(): String {
        return Utility.getLabelText(R.string.ML_Msg_RequestTimeOut).takeIf { it.isNonEmptyString() }
            ?: MESSAGE_TIMEOUT_ERROR
    }

    /**
     * Every generic failure in this class goes through here, so changing this text changes all of
     * them.
     */
    override fun getGenericMessage(): String {
        return Utility.getGenericErrorMessage()
    }

    /*this function is setting the response value with the status for each response */
    internal inline fun <reified T> initBasicAppData(
        responseString: String,
        errorCode: Int,
        parser: (parseString: String) -> AppData<T>, requestTag: String = ""
    ): AppData<T> {
        // A non-2xx HTTP status skips the body checks; the error message still comes from the body
        // through parsErrorMessage.
        if (errorCode !in 200..299)
            return parseApiResponseErrorCode(errorCode, responseString, requestTag)
        return try {
            // A missing status object or code yields 0. That value is used only when status.error
            // is true.
            val statusCode =
                JSONObject(responseString).optJSONObject("status")?.optInt("code") ?: 0
            val status: Boolean =
                JSONObject(responseString).optJSONObject("status")?.optBoolean("error") ?: false
            // A body can report failure inside an HTTP 200. For example,
            // {"status":{"error":true,"code":422}} becomes an Error with errorCode 422 rather than
            // 200.
            if (status) {
                parseApiResponseErrorCode(statusCode, responseString, requestTag).apply {
                    // Replaces the request tag copied in parseApiResponseErrorCode with the body's
                    // status.msgcode.
                    loginErrorCode = JSONObject(responseString).optJSONObject("status")?.optString("msgcode").clean()
                }
            } else {
                // The lambda receives the "data" value as a string, or "{}" when the key is
                // absent, so parsers must accept an empty object.
                parser.invoke(
                    if (JSONObject(responseString).has("data"))
                        JSONObject(responseString).optString("data") else "{}"
                )
            }
        } catch (e: Exception) {
            // Exceptions thrown by the lambda are caught here too, so a parser failure becomes an
            // Error carrying the HTTP code.
            parseApiResponseErrorCode(errorCode, responseString, requestTag)
        }
    }

    /**
     * Works like initBasicAppData, except that "data" must be a JSON array and only its first
     * element is parsed. loginErrorCode is left as the request tag.
     */
    internal inline fun <reified T> initBasicAppData2(
        responseString: String,
        errorCode: Int,
        parser: (parseString: String) -> AppData<T>, requestTag: String = ""
    ): AppData<T> {
        if (errorCode !in 200..299)
            return parseApiResponseErrorCode(errorCode, responseString, requestTag)
        return try {
            val statusCode =
                JSONObject(responseString).optJSONObject("status")?.optInt("code") ?: 0
            val status: Boolean =
                JSONObject(responseString).optJSONObject("status")?.optBoolean("error") ?: false
            if (status) {
                parseApiResponseErrorCode(statusCode, responseString, requestTag)
            } else {
                // If "data" is not an array, the cast throws; if the array is empty, reading index
                // 0 throws. Both cases end in the catch below, so [] yields an Error with the HTTP
                // code, not an empty success.
                parser.invoke(
                    if (JSONObject(responseString).has("data"))
                        ((JSONObject(responseString)["data"] as JSONArray)[0]).toString() else "{}"
                    )
            }
        } catch (e: Exception) {
            parseApiResponseErrorCode(errorCode, responseString, requestTag)
        }
    }

    /**
     * For bodies whose top level is a JSON array. Failures here carry only the generic message and
     * no errorCode.
     */
    internal inline fun <reified T> initWeatherData(
        responseString: String,
        errorCode: Int,
        parser: (parseString: String) -> AppData<T>
    ): AppData<T> =
        if (errorCode !in 200..299) {
            AppData.Error(getGenericMessage())
        } else {
            try {
                // Parsing to JSONArray checks that the body is an array; a body that is an object
                // throws and becomes the generic error.
                val jsonArray = JSONArray(responseString)
                if (errorCode in 200..299) {
                    // The lambda receives the array re-serialized by org.json, which may differ in
                    // spacing from the original text.
                    parser.invoke(jsonArray.toString())
                } else AppData.Error(getGenericMessage())
            } catch (e: Exception) {
                AppData.Error(getGenericMessage())
            }
        }
    /*this function is setting the response value with the status for each response */
    internal inline fun <reified T> initSAPAppData(
        responseString: String,
        errorCode: Int,
        parser: (parseString: String) -> AppData<T>
    ): AppData<T> {
     // Performs no HTTP-range check first; the body's status_code field decides success. A missing
     // status_code reads as 0 and is treated as a failure.
     return    try {
            // Requires status_code 200, then responsestatus 1, then result.Status 1, before the
            // lambda is called. Any other combination returns an Error with errorCode set to the
            // HTTP code.
            val statusCode = JSONObject(responseString).optInt("status_code", 0)
            if (statusCode != 200)
                // In the dangling if below, the else pairs with the 4xx check. So for a non-200
                // status_code, the error text comes from error.Message on 4xx and from
                // getErrorMessageForCode otherwise.
                if (errorCode in 400..499) {
                    var errorResult =
                        AppData.Error(getGenericMessage())
                    // If "error" exists but is not an object, optJSONObject returns null and the
                    // generic message is kept.
                    if (JSONObject(responseString).has(KEY_ERROR))
                        JSONObject(responseString).optJSONObject(KEY_ERROR)?.let { data ->
                            errorResult = AppData.Error(
                                data.optString(KEY_MESSAGE)
                            )
                        }
                    else
                        errorResult =
                            AppData.Error(getErrorMessageForCode(errorCode = errorCode))

                    errorResult.errorCode = errorCode
                    return errorResult
                } else {
                    val errorResult =
                        AppData.Error(getErrorMessageForCode(errorCode = errorCode))
                    errorResult.errorCode = errorCode
                    return errorResult
                }
            // A missing responsestatus gives null, and a non-integer one gives -1; both fall to
            // the error branch.
            val responseStatus: Int? =
                if (JSONObject(responseString).has(KEY_RESPONSE_STATUS))
                    JSONObject(responseString).optInt(KEY_RESPONSE_STATUS, -1) else
                    null
            // Checks that the whole call succeeded before looking at the nested result.
            if (responseStatus != null && responseStatus == 1) {
                if (JSONObject(responseString).has(KEY_RESULT)) {
                    JSONObject(responseString).optJSONObject(KEY_RESULT)?.let { result ->

                        val resultStatus: Int? =
                            if (result.has(KEY_STATUS)) result.optInt(KEY_STATUS) else null
                        // For example,
                        // {"status_code":200,"responsestatus":1,"result":{"Status":1,"Data":{...},"Message":"Saved"}}
                        // passes the Data text to the lambda and sets successMessage to "Saved".
                        if (resultStatus != null && resultStatus == 1) {
                            // optString gives "" when Data is absent, so the lambda must handle an
                            // empty string.
                            val successResult = parser.invoke(result.optString(KEY_DATA))
                            successResult.errorCode = errorCode

                            /*This code is for only Success and Waring  message set type of the message AppData.Success */
                            if (successResult is AppData.Success)
                                // Only Success values carry the message; an Error returned by the
                                // lambda keeps its own text.
                                successResult.successMessage = result.optString(KEY_MESSAGE)
                            return successResult
                        } else {
                            val errorResult = AppData.Error(result.optString(KEY_MESSAGE))
                            errorResult.errorCode = errorCode
                            return errorResult
                        }

                    }
                }
            } else {
                // When the call failed, error.Message is preferred over result.Message, and the
                // generic text is used if neither is present.
                var errorResult =
                    AppData.Error(getGenericMessage())
                if (JSONObject(responseString).has(KEY_ERROR))
                    JSONObject(responseString).optJSONObject(KEY_ERROR)?.let { data ->
                        errorResult = AppData.Error(
                            data.optString(KEY_MESSAGE)
                        )
                    }
                else if (JSONObject(responseString).has(KEY_RESULT))

                    JSONObject(responseString).optJSONObject(KEY_RESULT)?.let { data ->
                        errorResult = AppData.Error(
                            data.optString(KEY_MESSAGE)
                        )
                    }
                errorResult.errorCode = errorCode
                return errorResult
            }

            // Reached when responsestatus is 1 but result is missing or is not an object, since
            // the let block above is then skipped.
            val errorResult =
                AppData.Error(getGenericMessage())
            errorResult.errorCode = errorCode
            return errorResult
        } catch (e: Exception) {
            // A malformed body or an exception from the lambda gives the server-error text,
            // because getErrorMessageForCode maps any HTTP code to it.
            val errorResult =
                AppData.Error(getErrorMessageForCode(errorCode = errorCode))
            errorResult.errorCode = errorCode
            return errorResult
        }
    }

    /*this function is setting the response value with the status for each response */
    internal inline fun <reified T> initSCMAppData(
        responseString: String,
        errorCode: Int,
        parser: (parseString: String) -> AppData<T>
    ): AppData<T> =
        if (errorCode !in 200..299) {
            // Unlike initSAPAppData, a non-2xx HTTP status stops here with the generic message and
            // does not read the body.
            val errorResult =
                AppData.Error(getGenericMessage())
            errorResult.errorCode = errorCode
            errorResult
        } else {
            try {
                // Applies the same status_code, responsestatus and result.Status chain as
                // initSAPAppData. Here each branch is an expression rather than an early return.
                val statusCode = JSONObject(responseString).optInt("status_code", 0)
                if (statusCode != 200)
                    if (errorCode in 400..499) {
                        var errorResult =
                            AppData.Error(getGenericMessage())
                        if (JSONObject(responseString).has(KEY_ERROR))
                            JSONObject(responseString).optJSONObject(KEY_ERROR)?.let { data ->
                                errorResult = AppData.Error(
                                    data.optString(KEY_MESSAGE)
                                )
                            }
                        else
                            errorResult =
                                AppData.Error(getErrorMessageForCode(errorCode = errorCode))

                        errorResult.errorCode = errorCode
                        errorResult
                    } else {
                        val errorResult =
                            AppData.Error(getErrorMessageForCode(errorCode = errorCode))
                        errorResult.errorCode = errorCode
                        errorResult
                    }
                else {
                    val responseStatus: Int? =
                        if (JSONObject(responseString).has(KEY_RESPONSE_STATUS))
                            JSONObject(responseString).optInt(KEY_RESPONSE_STATUS, -1) else
                            null
                    if (responseStatus != null && responseStatus == 1) {
                        if (JSONObject(responseString).has(KEY_RESULT)) {
                            // Each inner branch yields a value; when result is not an object, the
                            // run block below supplies the generic error.
                            JSONObject(responseString).optJSONObject(KEY_RESULT)?.let { result ->
                                val resultStatus: Int? =
                                    if (result.has(KEY_STATUS)) result.optInt(KEY_STATUS) else null
                                if (resultStatus != null && resultStatus == 1) {
                                    val successResult = parser.invoke(result.optString(KEY_DATA))
                                    successResult.errorCode = errorCode

                                    /*This code is for only Success and Waring  message set type of the message AppData.Success */
                                    if (successResult is AppData.Success)
                                        successResult.successMessage = result.optString(KEY_MESSAGE)
                                    successResult
                                } else {
                                        val errorResult = AppData.Error(result.optString(KEY_MESSAGE))
                                        errorResult.errorCode = errorCode
                                        errorResult
                                }
                            } ?: run {
                                // Covers a result key that exists but holds a non-object value.
                                val errorResult =
                                    AppData.Error(getGenericMessage())
                                errorResult.errorCode = errorCode
                                errorResult
                            }

                        } else {
                            // responsestatus 1 with no result key is treated as a failure, not as
                            // an empty success.
                            val errorResult =
                                AppData.Error(getGenericMessage())
                            errorResult.errorCode = errorCode
                            errorResult
                        }

                    } else {
                        // Same precedence as in initSAPAppData: error.Message, then
                        // result.Message, then the generic text.
                        var errorResult =
                            AppData.Error(getGenericMessage())
                        if (JSONObject(responseString).has(KEY_ERROR))
                            JSONObject(responseString).optJSONObject(KEY_ERROR)?.let { data ->
                                errorResult = AppData.Error(
                                    data.optString(KEY_MESSAGE)
                                )
                            }
                        else if (JSONObject(responseString).has(KEY_RESULT))

                            JSONObject(responseString).optJSONObject(KEY_RESULT)?.let { data ->
                                errorResult = AppData.Error(
                                    data.optString(KEY_MESSAGE)
                                )
                            }
                        errorResult.errorCode = errorCode
                        errorResult

                    }
                }

            } catch (e: Exception) {
                // Parse failures and exceptions from the lambda both give the server-error text,
                // with the HTTP code attached.
                val errorResult =
                    AppData.Error(getErrorMessageForCode(errorCode = errorCode))
                errorResult.errorCode = errorCode
                errorResult
            }
        }

    /*this function is setting the response value with the status for each response */
    internal inline fun <reified T> initPaymentAppData(
        responseString: String,
        errorCode: Int,
        parser: (parseString: String) -> AppData<T>, requestTag: String = ""
    ): AppData<T> =
        if (errorCode !in 200..299) {
            // Follows the initBasicAppData flow, but the payload key is "Content" and
            // loginErrorCode keeps the request tag.
            parseApiResponseErrorCode(errorCode, responseString,requestTag)
        } else {
            try {
                val statusCode =
                    JSONObject(responseString).optJSONObject("status")?.optInt("code") ?: 0
                val status: Boolean =
                    JSONObject(responseString).optJSONObject("status")?.optBoolean("error") ?: false
                if (status) {
                    parseApiResponseErrorCode(statusCode, responseString,requestTag)
                } else {
                    // A missing Content key sends "{}" to the lambda, which then handles it as an
                    // empty object.
                    parser.invoke(
                        if (JSONObject(responseString).has("Content"))
                            JSONObject(responseString).optString("Content")
                        else "{}"
                    )
                }
            } catch (e: Exception) {
                parseApiResponseErrorCode(errorCode, responseString,requestTag)
            }
        }

    /*this function is setting the response value with the status for each response */
    fun <T> initNewUsageGraphData(
        responseString: String,
        errorCode: Int,
        parser: (parseString: String) -> AppData<T>
    ): AppData<T> {
        // Non-2xx statuses get the generic message and the HTTP code without the body being
        // parsed.
        if (errorCode !in 200..299) {
            val errorResult =
                AppData.Error(getGenericMessage())
            errorResult.errorCode = errorCode
            return errorResult
        }
        return try {

            // Success requires status.code to be exactly 200. A missing status, or a code that is
            // absent or not a number, reads as null or 0 and counts as a failure.
            JSONObject(responseString).let { response ->
                val responseStatus: Int? =
                    if (response.has("status")) response.optJSONObject("status")?.optInt(
                        "code",
                        0
                    ) else
                        null
                if (responseStatus != null && responseStatus == 200) {
                    return if (response.has("data")) {
                        // If "data" exists but is not an object, optJSONObject returns null, and
                        // Kotlin's toString on null makes the lambda receive "null".
                        parser.invoke(response.optJSONObject("data").toString())
                    } else
                        return AppData.Error(getGenericMessage())
                } else {
                    // Because the HTTP status is already 2xx here, a failed body status takes the
                    // else branch and gets the server-error text via getErrorMessageForCode.
                    if (errorCode in 400..499) {
                        var errorResult =
                            AppData.Error(getGenericMessage())
                        if (response.has(KEY_ERROR))
                            response.optJSONObject(KEY_ERROR)?.let { data ->
                                errorResult = AppData.Error(
                                    data.optString(KEY_MESSAGE)
                                )
                            }
                        else
                            errorResult =
                                AppData.Error(getErrorMessageForCode(errorCode = errorCode))

                        errorResult.errorCode = errorCode
                        return errorResult
                    } else {
                        val errorResult =
                            AppData.Error(getErrorMessageForCode(errorCode = errorCode))
                        errorResult.errorCode = errorCode
                        errorResult
                    }
                }

            }
        } catch (e: Exception) {
            // A malformed body or an exception from the lambda becomes the server-error text with
            // the HTTP code.
            val errorResult =
                AppData.Error(getErrorMessageForCode(errorCode = errorCode))
            errorResult.errorCode = errorCode
            return errorResult
        }
    }

    /*this function is setting the response value with the status for each response */
    fun <T> initUsageGraphData(
        responseString: String,
        errorCode: Int,
        parser: (parseString: String) -> AppData<T>
    ): AppData<T> {
        // Same shape as initNewUsageGraphData, but it reads a top-level "StatusCode" field and a
        // "Result" object.
        if (errorCode !in 200..299) {
            val errorResult =
                AppData.Error(getGenericMessage())
            errorResult.errorCode = errorCode
            return errorResult
        }
        return try {

            // The field name is case-sensitive: a body with "status_code" or "statusCode" reads as
            // 0 and is treated as a failure.
            return if (JSONObject(responseString).optInt("StatusCode", 0) != 200) {
                if (errorCode in 400..499) {
                    var errorResult =
                        AppData.Error(getGenericMessage())
                    if (JSONObject(responseString).has(KEY_ERROR))
                        JSONObject(responseString).optJSONObject(KEY_ERROR)?.let { data ->
                            errorResult = AppData.Error(
                                data.optString(KEY_MESSAGE)
                            )
                        }
                    else
                        errorResult =
                            AppData.Error(getErrorMessageForCode(errorCode = errorCode))

                    errorResult.errorCode = errorCode
                    return errorResult
                } else {
                    val errorResult =
                        AppData.Error(getErrorMessageForCode(errorCode = errorCode))
                    errorResult.errorCode = errorCode
                    errorResult
                }

            } else {
                // The lambda gets Result re-serialized as an object string. A missing Result gives
                // the generic error, and that error carries no errorCode.
                if (JSONObject(responseString).has("Result")) {
                    parser.invoke(JSONObject(responseString).optJSONObject("Result").toString())
                } else
                    return AppData.Error(getGenericMessage())
            }
        } catch (e: Exception) {
            val errorResult =
                AppData.Error(getErrorMessageForCode(errorCode = errorCode))
            errorResult.errorCode = errorCode
            return errorResult
        }
    }


    /**
     * Any NumberFormatException gives defaultValue. For example, "12" gives 12, while "12a", ""
     * and "3.5" give the default.
     */
    fun parseInt(str: String, defaultValue: Int): Int {
        return try {
            str.toInt()
        } catch (e: NumberFormatException) {
            defaultValue
        }

    }

    /**
     * Same as the two-argument form with a default of 0, so a real "0" and bad input cannot be
     * told apart.
     */
    fun parseInt(str: String): Int {
        return try {
            str.toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    /**
     * Treats null and the literal text "null" (any letter case) as missing. For example, "NULL"
     * returns defValue and "abc" returns "abc".
     */
    fun parseString(str: String?, defValue: String): String {
        return try {
            if (str == null || str.equals("null", ignoreCase = true)) defValue else str
        } catch (ex: Exception) {
            defValue
        }
    }

    /**
     * Same rule as the two-argument form, with "" as the default.
     */
    fun parseString(str: String?): String {
        return if (str == null || str.equals("null", ignoreCase = true)) "" else str
    }

    /**
     * Reads only the first JSON value of the body. Numbers too large for Int, and JSON null, fall
     * to the else branch and report STRING. Malformed input throws from JSONTokener.
     */
    internal fun getResponseDataType(responseString: String): Int {
        return when (JSONTokener(responseString).nextValue()) {
            is JSONObject -> OBJECT
            is JSONArray -> ARRAY
            is String -> STRING
            is Boolean -> BOOLEAN
            is Double -> DOUBLE
            is Int -> INTEGER
            else -> STRING
        }
    }

    /**
     * Returns result.Data as a typed value: JSONObject, JSONArray, String, Boolean, Double or Int.
     * It returns null when result or Data is absent.
     */
    internal fun getDataElement(responseString: String): Any? {
        val jsonObject = JSONObject(responseString)
        if (jsonObject.has(KEY_RESULT)) {
            val resultObj = jsonObject.optJSONObject(KEY_RESULT)
            if (resultObj?.opt(KEY_DATA) != null) {
                // The type is found by tokenizing Data's string form, so a string Data "123" is
                // detected as Int, and optInt then returns 123 instead of the text.
                val response = JSONTokener(resultObj.optString(KEY_DATA)).nextValue()
                return when (response) {
                    is JSONObject -> resultObj.optJSONObject(KEY_DATA)
                    is JSONArray -> resultObj.optJSONArray(KEY_DATA)
                    is String -> resultObj.optString(KEY_DATA)
                    is Boolean -> resultObj.optBoolean(KEY_DATA, false)
                    is Double -> resultObj.optDouble(KEY_DATA, 0.0)
                    is Int -> resultObj.optInt(KEY_DATA, 0)
                    else -> null
                }
            }
            return null
        }
        return null
    }

    /**
     * Null or empty input, as well as unparsable text, gives 0f. For example, "1.5" gives 1.5f and
     * "abc" gives 0f.
     */
    fun parseFloat(str: String?): Float? {
        return try {
            if (str == null || str.isEmpty()) 0.toFloat() else str.toFloat()
        } catch (e: NumberFormatException) {
            0.toFloat()
        }

    }

    /**
     * Success is chosen when resultCode is 0. optInt also returns 0 when resultCode is missing, so
     * {} counts as success, while {"resultCode":1,"returnMessage":"Taken"} gives Error("Taken").
     */
    fun parsePostRegistration(json: String?): AppData<Boolean> {
        try {
            val jsonObject = JSONObject(json)
            return if (jsonObject.optInt("resultCode") == 0) {
                AppData.Success(true)
            } else {
                AppData.Error(jsonObject.optString("returnMessage"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * A body without "token" still succeeds, with an empty string.
     */
    fun parseResendOtpRegistration(json: String?): AppData<String> {
        try {
            val jsonObject = JSONObject(json)
            return AppData.Success(jsonObject.optString("token"))
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * Returns Success(true) without reading the body.
     */
    fun parseValidateOtpRegistration(json: String?): AppData<Boolean> {

        try {
            return AppData.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * Mapping the fields is left to CreateUserRegis.mapWithJSon; any exception it throws becomes
     * the generic error.
     */
    fun parseCreateUserRegistration(json: String?): AppData<CreateUserRegis> {
        try {
            val jsonObject = JSONObject(json)
            val mCreateUserRegis = CreateUserRegis.mapWithJSon(jsonObject)
            return AppData.Success(mCreateUserRegis)
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * A missing legacyUid yields Success with "".
     */
    fun parseReRegisterLegacyId(json: String?): AppData<String> {
        try {
            val jsonObject = JSONObject(json)
            val legacyUid = jsonObject.optString("legacyUid")
            return AppData.Success(legacyUid)
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * Only "C" or "c" gives true; any other value, or a missing claimStatus, gives Success(false).
     */
    fun parseReRegisterClaimStatus(json: String?): AppData<Boolean> {
        try {
            val jsonObject = JSONObject(json)
            val isClaimStatus = "C".equals(jsonObject.optString("claimStatus"), true)
            return AppData.Success(isClaimStatus)
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }
    }

    /**
     * Maps the first element of a JSON array; a body that is an object throws and becomes the
     * generic error.
     */
    fun parseResponseWaysToSave(json: String?): AppData<WaysToSaveData?> {
        try {

            val jArray = JSONArray(json)
            // An empty array is mapped as an empty object, so the caller receives default field
            // values instead of an Error.
            val waysToSaveJson: JSONObject = if (jArray.length() > 0) jArray.optJSONObject(0) else JSONObject()
            val dataBean = WaysToSaveData.mapWithJSon(waysToSaveJson)
            return AppData.Success(dataBean)
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * Success depends on extension.ResultCode being 0. A missing extension is replaced by an empty
     * object, which reads as 0, so {} returns Success(true).
     */
    fun parseResponseBudgetBill(apiResponse: String = "{}"): AppData<Boolean> {
        val jsonDefault = JSONObject()
        val jsonObject = JSONObject(apiResponse)
        // optJSONObject gives null for a missing key or a non-object value; either case switches
        // to the empty default object.
        val extension = if (jsonObject.optJSONObject("extension") != null) jsonObject.optJSONObject("extension") else jsonDefault
        try {
            // For example, {"extension":{"ResultCode":5,"ReturnMessage":"Limit"}} gives
            // Error("Limit").
            if (extension!!.optInt("ResultCode") == 0) {
                return AppData.Success(true)
            } else {
                val message = extension!!.optString("ReturnMessage").clean() ?: getGenericMessage()
                return AppData.Error(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * Returns Success(true) without reading the body.
     */
    fun parseResponseWithSuccessFailed(json: String?): AppData<Boolean> {
        return try {
            AppData.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }

    }

    /**
     * Only a paymentStatus of exactly "VOID" (case-sensitive) succeeds. Every other body, with or
     * without an "error" field, yields the generic error.
     */
    fun parseResponseWithSuccessFailedFuturePayment(json: String?): AppData<Boolean> {
        try {

            if (JSONObject(json).optString("paymentStatus") == "VOID")
                return AppData.Success(true)
            else if (JSONObject(json).optString("error").isNonEmptyString())
                return AppData.Error(getGenericMessage())
            else
                return AppData.Error(getGenericMessage())
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }
    }

    /**
     * A missing extension, or a ResultCode of 0, counts as success. For example, ResultCode 3
     * returns Error with ReturnMessage, or with "" if that field is absent.
     */
    fun parseResponseWithSuccessFailedExtension(json: String?): AppData<Boolean> {
        try {
            val extension = JSONObject(json).optJSONObject("extension") ?: JSONObject()
            if (extension.optInt("ResultCode") == 0)
                return AppData.Success(true)
            else
                return AppData.Error(extension.optString("ReturnMessage"))
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * Accepts either "resultCode" or "ResultCode" and compares them as strings, so "00" succeeds
     * and "02" gives the generic error. A numeric 0 reads as "0" and matches neither, falling to
     * Error with returnMessage.
     */
    fun parseResponseWithSuccessFailedInstallment(json: String?): AppData<Boolean> {
        try {
            val extension = JSONObject(json).optJSONObject("extension") ?: JSONObject()
            if(extension.optString("resultCode") == "02" || extension.optString("ResultCode") == "02"){
                return AppData.Error(getGenericMessage())
            }else if (extension.optString("resultCode") == "00" || extension.optString("ResultCode") == "00")
                return AppData.Success(true)
            else
                return AppData.Error(extension.optString("returnMessage"))
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    /**
     * Null or empty input, and unparsable text, return defaultValue, which may itself be null.
     */
    fun parseFloat(str: String?, defaultValue: Float?): Float? {
        return try {
            if (str == null || str.isEmpty()) defaultValue else str.toFloat()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }
}
