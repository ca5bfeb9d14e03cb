/*
 * Implements IDataProvider by forwarding GET, POST, PUT and DELETE requests to one lazily built
 * SCMRetrofit instance. Each request gets its own RetrofitResponseWrapper, which later parses the
 * result with the caller's parser and hands it to the callback, so the provider keeps no
 * per-request state. The caller's content type is translated to SCMRetrofit's constants before
 * sending, and cancellation is passed through by tag.
 */
package com.pelnelio.scmdataprovider.retrofitprovider

import com.pelnelio.scmdataprovider.DataProvider
import com.pelnelio.scmdataprovider.IDataProvider
import com.pelnelio.scmdataprovider.ResponseCallback
import com.pelnelio.scmdataprovider.parser.IParser
import com.pelnelio.scmretrofit.CertificatePinData
import com.pelnelio.scmretrofit.SCMRetrofit
import android.content.Context
import okhttp3.Interceptor
import java.io.File

class RetrofitDataProvider(
    private val context: Context, private val pinData: CertificatePinData?,
    private val interceptors: List<Interceptor> = emptyList(),
    private val defaultContentType: Int = DataProvider.DEFAULT_CONTENT_TYPE
) : IDataProvider {

    /**
     * Built on first use, not at construction, with the same pinData that each wrapper later
     * checks responses against; after that, every call shares this instance.
     */
    private val retrofitInstance by lazy {
        SCMRetrofit.getInstance(
            context,
            pinData, interceptors
        )
    }

    override fun getData(
        apiUrl: String,
        queryParams: Map<String, Any?>,
        callback: ResponseCallback?,
        requestTag: String?,
        apiParser: IParser,
        contentType: Int,
        headers: Map<String, String>,
        enablePinning: Boolean
    ) {
        // A fresh wrapper per call binds this request's parser, callback, tag and pinning flag, so
        // the response is parsed and delivered for this request alone.
        retrofitInstance.getData(
            apiUrl,
            queryParams,
            RetrofitResponseWrapper(apiParser, callback, requestTag, pinData, enablePinning),
            getRetrofitContentType(contentType),
            headers
        )
    }

    override fun cancel(vararg tags: String) {
        // An empty vararg is ignored, so cancel() with no tags cancels nothing; cancelAll covers
        // that case.
        if (tags.isNotEmpty()) {
            retrofitInstance.cancel(*tags)
        }
    }

    override fun cancelAll() {
        retrofitInstance.cancelAll()
    }

    override fun postData(
        apiUrl: String,
        requestData: Map<String, Any?>,
        files: Map<String, File>,
        queryParams: Map<String, Any?>,
        callback: ResponseCallback?,
        requestTag: String?,
        apiParser: IParser,
        contentType: Int,
        headers: Map<String, String>,
        enablePinning: Boolean
    ) {
        // Unlike the GET, PUT and DELETE paths, the wrapper here also receives the request
        // headers.
        retrofitInstance.postData(
            apiUrl,
            requestData,
            files,
            queryParams,
            RetrofitResponseWrapper(apiParser, callback, requestTag, pinData, enablePinning,headers),
            getRetrofitContentType(contentType),
            headers
        )
    }

    override fun putData(
        apiUrl: String,
        requestData: Map<String, Any?>,
        files: Map<String, File>,
        queryParams: Map<String, Any?>,
        callback: ResponseCallback?,
        requestTag: String?,
        apiParser: IParser,
        contentType: Int,
        headers: Map<String, String>,
        enablePinning: Boolean
    ) {

        // The body map and files take the same route as in postData; only the SCMRetrofit method
        // differs.
        retrofitInstance.putData(
            apiUrl,
            requestData,
            files,
            queryParams,
            RetrofitResponseWrapper(apiParser, callback, requestTag, pinData, enablePinning),
            getRetrofitContentType(contentType),
            headers
        )
    }

    override fun deleteData(
        apiUrl: String,
        requestData: Map<String, Any?>,
        files: Map<String, File>,
        queryParams: Map<String, Any?>,
        callback: ResponseCallback?,
        requestTag: String?,
        apiParser: IParser,
        contentType: Int,
        headers: Map<String, String>,
        enablePinning: Boolean
    ) {
        // DELETE also carries a body map and files, passed through unchanged.
        retrofitInstance.deleteData(
            apiUrl, requestData, files, queryParams,
            RetrofitResponseWrapper(apiParser, callback, requestTag, pinData, enablePinning),
            getRetrofitContentType(contentType),
            headers
        )
    }

    /**
     * A call at DEFAULT_CONTENT_TYPE (the value CONTENT_TYPE_JSON shares) takes defaultContentType,
     * the one the provider's builder set. Then JSON stays JSON, and every other value, including
     * unknown ones, maps to form URL encoding.
     */
    private fun getRetrofitContentType(contentType: Int): Int {
        // With the constructor's default, defaultContentType is DEFAULT_CONTENT_TYPE itself, which
        // equals CONTENT_TYPE_JSON, so a DEFAULT call ends up as SCMRetrofit.CONTENT_TYPE_JSON.
        return when (if (contentType == DataProvider.DEFAULT_CONTENT_TYPE) defaultContentType else contentType) {
            DataProvider.CONTENT_TYPE_JSON -> {
                SCMRetrofit.CONTENT_TYPE_JSON
            }

            else -> {
                SCMRetrofit.CONTENT_TYPE_FORM_URL_ENCODE
            }

        }
    }
}
