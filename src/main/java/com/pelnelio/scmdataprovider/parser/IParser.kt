/*
 * Contract for turning raw API responses and HTTP failures into AppData results and user-facing
 * error text.
 */
package com.pelnelio.scmdataprovider.parser

import com.pelnelio.scmdataprovider.model.AppData

import org.json.JSONException

interface IParser {
    fun getNetworkErrorMessage(): String
    /**
     * Omitting code passes 500.
     */
    fun getServerErrorMessage(code:Int = 500): String
    fun getTimeOutErrorMessage(): String
    fun getGenericMessage(): String

    @Throws(JSONException::class)
    fun parseApiResponse(body: String, url: String, httpCode: Int): AppData<Any>

    /**
     * Always yields the Error variant; key defaults to empty.
     */
    fun parseApiResponseErrorCode(
        httpCode: Int,
        message: String,
        key: String = ""
    ): AppData.Error
}
