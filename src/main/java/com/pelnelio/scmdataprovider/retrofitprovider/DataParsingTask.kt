/*
 * Turns one finished HTTP exchange into AppData and is meant to run off the main thread. A present
 * response has its body text parsed along with the tag and status code. A null response becomes an
 * Error holding the parser's generic message. Either result carries the request's tag, URL, method
 * and ReferenceId header.
 */
package com.pelnelio.scmdataprovider.retrofitprovider

import com.pelnelio.scmdataprovider.model.AppData
import com.pelnelio.scmdataprovider.parser.IParser
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class DataParsingTask(
    private val tag: String?,
    private val call: Call<ResponseBody>,
    private val response: Response<ResponseBody>?,
    private val parser: IParser?,
) {
    fun parseBackgroundOperation(): AppData<Any>? {
        return if (response != null) {
            // Non-2xx responses read errorBody so the parser sees the server's error text; a
            // missing body becomes an empty string.
            val strResponse: String =
                if (response.isSuccessful)
                    (if (response.body() == null) "" else response.body()!!.string())
                else
                    (if (response.errorBody() == null) "" else response.errorBody()!!.string())

            // A null parser yields null here, while the null-response branch still returns an
            // Error.
            parser?.parseApiResponse(strResponse, tag ?: "", response.code())?.also {
                it.requestTag = tag ?: ""
                it.apiUrl = call.request().url.toString()
                it.apiMethod = call.request().method
                it.referenceId = call.request().headers["ReferenceId"] ?: ""
            }
        } else {
            AppData.Error(parser?.getGenericMessage() ?: "").apply {
                this.apiUrl = call.request().url.toString()
                this.apiMethod = call.request().method
                this.requestTag = tag ?: ""
                this.referenceId = call.request().headers["ReferenceId"] ?: ""
            }
        }
    }
}
