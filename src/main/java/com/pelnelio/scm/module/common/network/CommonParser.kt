/*
 * Turns raw API response text for the common module into AppData results, picking a parser by
 * request tag. parseApiResponse passes each known tag to initBasicAppData together with a matching
 * parse function, and sends unknown tags to parseApiResponseErrorCode. Each local parser expects a
 * top-level JSON array and turns any parsing exception into an Error with the generic message.
 */
package com.pelnelio.scm.module.common.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

class CommonParser : ApiParser() {

    override fun parseApiResponse(
        apiResponse: String,
        requestTag: String,
        responseCode: Int
    ): AppData<Any> {
        // Tags are matched as exact strings, so a tag missing from this list, or misspelled, takes
        // the error-code path rather than a parser.
        return when (requestTag) {
            "GET_USER_COUNTRIES" -> initBasicAppData(
                apiResponse,
                responseCode,
                ::parseUserCountriesData
            )
            "GET_TERMS_CONDITIONS" -> initBasicAppData(
                apiResponse,
                responseCode,
                ::parseTermsData
            )

            "GET_USER_STATES" -> initBasicAppData(
                apiResponse,
                responseCode,
                ::parseUserStatesData
            )
            "USER_BEHAVIOR" -> initBasicAppData(
                apiResponse,
                responseCode,
                ::parseResponseWithSuccessFailed
            )

            else -> parseApiResponseErrorCode(responseCode, apiResponse, requestTag)
        }
    }


    private fun parseTermsData(response: String): AppData<String> {
        return try {
            val responseObj = JSONArray(response)
            // optJSONObject returns null for an empty array or a non-object first element; the
            // empty JSONObject fallback then lets optString return its default rather than
            // producing an Error.
            val data = responseObj.optJSONObject(0)
            AppData.Success((data ?: JSONObject()).optString("termsConditions"))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    private fun parseUserCountriesData(response: String): AppData<ArrayList<SCMCountry>> {
        return try {
            // A body that is not a JSON array makes this constructor throw, and the catch turns
            // that into AppData.Error, as in the other two parsers.
            val responseObj = JSONArray(response)
            val data = SCMCountry.CREATOR.mapWithJSON(responseObj)
            AppData.Success(data)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseUserStatesData(response: String): AppData<ArrayList<SCMState>> {
        return try {
            val responseObj = JSONArray(response)
            val data = SCMState.CREATOR.mapWithJSON(responseObj)
            AppData.Success(data)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

}
