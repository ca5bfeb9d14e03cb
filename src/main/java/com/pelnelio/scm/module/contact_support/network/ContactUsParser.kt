/*
 * Turns raw contact-support API responses into AppData results, picking a parse routine by the
 * request tag that came with the call. Four tags pass a function reference to the inherited
 * initBasicAppData. The image-upload tag is read here along with its response code, and any other
 * tag goes to the inherited error-code parser. Each routine catches its own exceptions and reports
 * them as AppData.Error instead of throwing.
 */
package com.pelnelio.scm.module.contact_support.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.module.contact_support.model.FAQQuestionAnswer
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

class ContactUsParser : ApiParser() {

    /**
     * The tag the caller passes must equal one of these strings, or the response falls to the
     * error-code branch.
     */
    companion object {
        private const val UPLOAD_IMAGE = "UPLOAD_IMAGE"
        private const val DELETE_USER_DATA = "DELETE_USER_DATA"
        private const val CHECK_SCHEDULED_PAYMENT = "CHECK_SCHEDULED_PAYMENT"
        private const val HELP_SUPPORT_DATA = "HELP_SUPPORT_DATA"
        private const val SET_MESSAGE = "SET_MESSAGE"
    }

    override fun parseApiResponse(
        apiResponse: String,
        requestTag: String,
        responseCode: Int
    ): AppData<Any> = when (requestTag) {

        HELP_SUPPORT_DATA -> initBasicAppData(apiResponse, responseCode, ::parseHelpSupport)
        CHECK_SCHEDULED_PAYMENT -> initBasicAppData(
            apiResponse,
            responseCode,
            ::parseScheduledPayments
        )
        DELETE_USER_DATA -> initBasicAppData(
            apiResponse,
            responseCode,
            ::parseResponseWithSuccessFailed
        )
        SET_MESSAGE -> initBasicAppData(apiResponse, responseCode, ::parseSetMessage)
        UPLOAD_IMAGE -> parseUploadAttachmentData(apiResponse, responseCode)
        else -> parseApiResponseErrorCode(responseCode, apiResponse)
    }

    private fun parseHelpSupport(response: String): AppData<ArrayList<FAQQuestionAnswer>> {

        try {

            // The body must be a top-level JSON array; an object or malformed text throws and
            // becomes the generic error.
            val result = JSONArray(response)

            return AppData.Success(FAQQuestionAnswer.mapWithJson(result))
        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

    }

    private fun parseScheduledPayments(response: String): AppData<Boolean> {

        var hasScheduledPayment = false

        try {

            // Only emptiness matters: "[]" gives false, and an array with one or more entries
            // gives true.
            hasScheduledPayment = JSONArray(response).length() != 0

        } catch (e: Exception) {
            e.printStackTrace()
            return AppData.Error(getGenericMessage())
        }

        return AppData.Success(hasScheduledPayment)
    }

    /**
     * The response body is not read, so success always yields the same fixed confirmation text.
     */
    private fun parseSetMessage(response: String): AppData<String> = try {

        AppData.Success("Thank you for contacting us. We will begin processing your request immediately. You will receive a response within 7-10 business days.")
    } catch (e: Exception) {
        e.printStackTrace()
        AppData.Error("Your submission was unsuccessful. Please try again.")
    }

    private fun parseUploadAttachmentData(
        response: String,
        responseCode: Int
    ): AppData<String> {
        var fileName = ""

        return try {
            // Any 2xx code counts as success, such as 201 or 204. A 300 goes to the generic error
            // without the body being parsed.
            when (responseCode) {
                in 200 until 300 -> {
                    // If data is absent, fileName stays empty and the result is still a Success
                    // carrying an empty string.
                    JSONObject(response).optJSONObject("data")?.apply {
                        fileName = optString("fileName")
                    }
                    AppData.Success(fileName)
                }
                else -> {
                    AppData.Error(getGenericMessage())
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }
}
