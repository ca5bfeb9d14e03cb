/*
 * Turns raw feedback API responses into AppData results, choosing how to parse them by request
 * tag. A category response is read as a JSON array, and each element is mapped through
 * FeedBackCategoryData. A feedback submission goes to the inherited success/failure parser, and
 * any other tag falls through to error-code handling.
 */
package com.pelnelio.scm.module.feedback.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.module.feedback.model.FeedBackCategoryData
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

class FeedBackParser : ApiParser() {

    private fun parseFeedBackCategoryData(response: String): AppData<List<FeedBackCategoryData>> {
        var data: AppData<List<FeedBackCategoryData>>
        try {
            val jsonArray = JSONArray(response)
            val partitionDataList = ArrayList<FeedBackCategoryData>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                // An element that is not a JSON object yields null here, which fails the non-null
                // declaration; like a malformed array, this turns the whole result into an Error.
                val categoryJson: JSONObject = jsonArray.optJSONObject(i)
                partitionDataList.add(FeedBackCategoryData.mapWithJSON(categoryJson))
            }
            data = AppData.Success(partitionDataList)
        } catch (e: Exception) {
            e.printStackTrace()
            data = AppData.Error(getGenericMessage())
        }
        return data
    }

    override fun parseApiResponse(apiResponse: String, requestTag: String, errorCode: Int): AppData<Any> {
        return when (requestTag) {
            "GET_FEEDBACK_CATEGORY" -> {
                initBasicAppData(apiResponse, errorCode, ::parseFeedBackCategoryData)
            }
            "SET_USER_FEEDBACK" -> {
                initBasicAppData(apiResponse, errorCode, ::parseResponseWithSuccessFailed)
            }
            else -> parseApiResponseErrorCode(errorCode, apiResponse)
        }
    }
}
