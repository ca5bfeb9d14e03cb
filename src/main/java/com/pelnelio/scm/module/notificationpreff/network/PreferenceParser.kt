/*
 * Turns raw responses from the notification-preference requests into AppData results, and
 * parseApiResponse picks a parser by request tag. Preference reads go through
 * initBasicPreferenceAppData, which checks the HTTP code and the body's StatusCode before passing
 * the Content text to parsPreferenceResponse. Eligibility and update requests go through the
 * inherited initBasicAppData. Each parse step turns a thrown exception into an error carrying
 * getGenericMessage().
 */
package com.pelnelio.scm.module.notificationpreff.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.notificationpreff.model.NotificationEligibility
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONObject

class PreferenceParser : ApiParser() {

    /**
     * Success needs both an HTTP code of 200–299 and a body StatusCode of 200–299; a missing
     * StatusCode reads as 0 and takes the error branch.
     */
    private fun <T> initBasicPreferenceAppData(response: String, responseCode: Int, map: (String) -> AppData<T>): AppData<T> {
        if (responseCode in 200..299) {
            try {
                val json = JSONObject(response)
                if (json.optInt("StatusCode") in 200..299) {
                    // Content is passed on as text, so an object value arrives as its JSON string,
                    // and an absent key becomes "{}".
                    val content = if (json.has("Content")) {
                        JSONObject(response).optString("Content")
                    } else {
                        "{}"
                    }
                    return map(content)
                } else {
                    // Error.Message is used ahead of a top-level Message; if Error exists but has
                    // no Message, the result is an empty string.
                    val errorMessage = json.optJSONObject("Error")?.optString("Message") ?: json.optString("Message")
                    return AppData.Error(errorMessage)
                }
            } catch (e: Exception) {
                return AppData.Error(getGenericMessage())
            }
        } else {
            // Non-2xx responses are still read for a message; a body that is not JSON gives the
            // generic message.
            try {
                val json = JSONObject(response)
                val errorMessage = json.optJSONObject("Error")?.optString("Message") ?: json.optString("Message")
                return AppData.Error(errorMessage)
            } catch (e1: Exception) {
                return AppData.Error(getGenericMessage())
            }
        }
    }

    fun parsPreferenceResponse(response: String): AppData<NotificationPreference> {
        return try {
            val json = JSONObject(response)
            val preference =
                NotificationPreference.CREATOR.mapWithJSON(json)
            AppData.Success(preference)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parsPreferenceResponseEligibility(response: String): AppData<ArrayList<NotificationEligibility>> {
        return try {
            val json = JSONObject(response)
            val eligibilityList = NotificationEligibility.mapWithJson(json)
            AppData.Success(eligibilityList)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parsUpdatePreferenceResponse(response: String): AppData<String> {
        return try {
            val json = JSONObject(response)

            // optInt returns 0 for an absent key, so a body like {} counts as success and the raw
            // response string is returned.
            if (json.optInt("resultCode") == 0) {
                AppData.Success(response)
            } else {
                val errorMessage = if (json.optString("returnMessage").isNonEmptyString())
                    json.optString("returnMessage") else getGenericMessage()
                AppData.Error(errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    override fun parseApiResponse(apiResponse: String, requestTag: String, responseCode: Int): AppData<Any> {
        return when (requestTag) {
            "GET_PREFERENCE" -> {
                initBasicPreferenceAppData<NotificationPreference>(apiResponse, responseCode) {
                    parsPreferenceResponse(it)
                }
            }
            // The eligibility request tag carries a trailing space.
            "GET_PREFERENCE_ELIGIBILITY " -> {
                initBasicAppData<ArrayList<NotificationEligibility>>(apiResponse, responseCode, ::parsPreferenceResponseEligibility)
            }
            "SET_PUSHTOKEN" -> AppData.Success(1)
            "DELETE_PUSHTOKEN" -> AppData.Success(1)
            "UPDATE_PREFERENCE" -> {
                initBasicAppData<String>(apiResponse, responseCode, ::parsUpdatePreferenceResponse)
            }
            "UPDATE_PREFERENCE_DE" -> {
                initBasicAppData<String>(apiResponse, responseCode, ::parsUpdatePreferenceResponse)
            }
            else -> {
                // Any tag not listed, including the eligibility tag without its trailing space,
                // falls through to the error-code parser.
                parseApiResponseErrorCode(responseCode, apiResponse)
            }
        }
    }
}
