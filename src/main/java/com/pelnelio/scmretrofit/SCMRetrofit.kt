/*
 * Builds one shared OkHttpClient and Retrofit instance and turns caller maps into GET, POST, PUT
 * and DELETE calls on the API interface. Each public method picks a request shape: multipart when
 * files are given, otherwise a JSON body or form fields chosen by contentType. It then enqueues
 * the call with the caller's SCMRetrofitWrapper as callback. If the wrapper has a tag, the call is
 * stored in RetrofitCache.callMap, where cancel and cancelAll later find it. The Retrofit, client
 * and disk cache are all lazy and chained, so nothing network-related is built until the first
 * request.
 */
package com.pelnelio.scmretrofit

import android.content.Context
import androidx.annotation.IntDef
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the [Retrofit] and [OkHttpClient] used for all api calls.
 * [SingletonHolder] is responsible for creating the [SCMRetrofit] object and returning the created object
 */
class SCMRetrofit private constructor(context: Context, certificatePinData: CertificatePinData?,
                                      interceptors: List<Interceptor> = emptyList()) {

    /** Lazily initialize the [Retrofit] instance */
    private val scmRetrofit: Retrofit by lazy {
        // Reading scmClient inside this block forces the lazy client, and through it the lazy
        // cache, to be built. The first API call therefore creates all three objects.
        Retrofit.Builder()
            .apply {
                baseUrl("https://api.example/SCM_Development-api/")

                // Every call made by this class goes through scmClient, so its timeouts,
                // interceptors and certificate pinning apply to all of them.
                client(scmClient)

                addConverterFactory(GsonConverterFactory.create(Gson()))
            }
            .build()
    }

    /** The cache size */
    private val cacheSize: Long = 10 * 1024 * 1024

    /** Cache instance the [OkHttpClient] uses to store the response */
    private val cache: Cache by lazy {
        // The cache lives under the app's cache directory and is capped at cacheSize, which is 10
        // * 1024 * 1024 = 10,485,760 bytes.
        Cache(context.cacheDir, cacheSize)
    }

    /** Single OkHttpClient instance */
    private val scmClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .apply {
                connectTimeout(5, TimeUnit.MINUTES)
                readTimeout(5, TimeUnit.MINUTES)
                writeTimeout(10, TimeUnit.MINUTES)
                // OkHttp rejects a protocol list that lacks HTTP_1_1 (unless only prior-knowledge
                // HTTP/2 is used), so HTTP_1_1 must stay in this list.
                protocols(arrayListOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
                cache(cache)

                /** Adding Interceptor to add user agent in all request */
                addInterceptor(UserAgentInterceptor(context, context.packageName))

                // Application interceptors run in the order they are added: user agent, then
                // cache, then connectivity check, then the consumer's.
                addInterceptor(CacheInterceptor(context))

                /**Adding interceptor to check the internet connectivity before each request */
                addInterceptor(NetworkConnectionCheckInterceptor(context))

                /** Adding extra interceptors passed by consumer */
                interceptors.forEach {
                    // Consumer interceptors are added last, so they see each request as the
                    // built-in interceptors left it.
                    addInterceptor(it)
                }

                /** If certificate data is not null, then setup Ssl Pinning */
                certificatePinData?.let {
                    val pattern = it.pattern

                    // Pins apply only to hosts matching pattern. The spread operator passes the
                    // pins array as the builder's varargs.
                    certificatePinner(CertificatePinner.Builder().add(pattern, *it.pins).build())
                }
            }.build()
    }
    /**
     * Only tagged wrappers are recorded. A later call with the same tag replaces the earlier map
     * entry, so cancel(tag) reaches only the newest call.
     */
    private fun checkAndAddCallToCache(scmRetrofitWrapper: SCMRetrofitWrapper<ResponseBody>, call: Call<ResponseBody>) {
        scmRetrofitWrapper.tag?.let { tag -> RetrofitCache.callMap[tag] = call }
    }

    /**
     * Null values are dropped and every other value becomes its string form, kept in the caller's
     * order by the linked map. For example, a=1, b=null and c=true give the fields a="1" and
     * c="true".
     */
    private fun createFieldMap(requestData: Map<String, Any?>): Map<String, String> {
        val parameters = linkedMapOf<String, String>()

        requestData.entries.forEach {
            if (it.value != null) {
                when (it.value) {
                    is JSONObject -> {
                        parameters[it.key] = (it.value as JSONObject).toString()
                    }

                    is JSONArray -> {
                        parameters[it.key] = (it.value as JSONArray).toString()
                    }

                    is String -> {
                        parameters[it.key] = it.value as String
                    }

                    is Boolean -> {
                        parameters[it.key] = (it.value as Boolean).toString()
                    }

                    is Int -> {
                        parameters[it.key] = (it.value as Int).toString()
                    }

                    is Long -> {
                        parameters[it.key] = (it.value as Long).toString()
                    }

                    is Float -> {
                        parameters[it.key] = (it.value as Float).toString()
                    }

                    is Double -> {
                        parameters[it.key] = (it.value as Double).toString()
                    }

                    else -> {
                        parameters[it.key] = it.value.toString()
                    }
                }
            }

        }

        return parameters
    }

    /**
     * Null values and a null map are skipped, so the result may be empty. The hash map does not
     * keep the caller's order. For example, page=2 and q=null give only page="2".
     */
    private fun createQueryParams(queryParams: Map<String, Any?>?): Map<String, String> {
        val parameters = hashMapOf<String, String>()
        queryParams?.entries?.forEach {
            if (it.value != null) {
                parameters[it.key] = it.value.toString()
            }
        }

        return parameters
    }

    private fun createFileParams(fileParams: Map<String, File?>?): Map<String, MultipartBody.Part> {
        val parameters = hashMapOf<String, MultipartBody.Part>()

        fileParams?.entries?.forEach {
            it.value?.let { file ->
                if (file.exists() && file.length() > 0) {
                    parameters[it.key] = createMultipartRequestBody(it.key, file)
                } else {
                    APILog.e(TAG, "File is not valid or inaccessible.")
                }
            }
        }

        return parameters
    }

    /**
     * Missing or zero-length files are logged and left out, so the list can be shorter than the
     * map, or even empty. Each part is named by its map key.
     */
    private fun createFileParts(requestParams: Map<String, File?>?): List<MultipartBody.Part> {
        val parameters = arrayListOf<MultipartBody.Part>()

        requestParams?.entries?.forEach {
            it.value?.let { file ->
                if (file.exists() && file.length() > 0) {
                    parameters.add(createMultipartRequestBody(it.key, file))
                } else {
                    APILog.e(TAG, "File is not valid or inaccessible.")
                }
            }
        }

        return parameters
    }

    private fun createMultipartRequestBody(key: String, file: File): MultipartBody.Part {
        val filename = file.name
        val mimeType = FileUtils.getMimeType(file)

        val requestBody = file.asRequestBody((mimeType ?: "image/*").toMediaType())

        // The form-data part uses the map key as its field name and the file's own name as the
        // filename.
        return MultipartBody.Part.createFormData(key, filename, requestBody)
    }

    private fun createRequestBody(requestData: String): RequestBody {
        // The JSON text is sent with a text/plain media type. The JSON Content-Type header is
        // added separately by createHeaderForApi.
        return requestData.toRequestBody("text/plain".toMediaType())
    }

    /**
     * The caller's headers are copied, so the original map is not changed. CONTENT_TYPE_JSON sets
     * application/json, and any other value, including 2 or 0, sets form-urlencoded. This
     * overwrites a caller entry spelled exactly "Content-Type".
     */
    private fun createHeaderForApi(headers: Map<String, String>, contentType: Int): Map<String, String> {
        val localHeaders = headers.toMutableMap()
        when (contentType) {
            CONTENT_TYPE_JSON -> {
                localHeaders["Content-Type"] = "application/json"
            }

            else -> {
                localHeaders["Content-Type"] = "application/x-www-form-urlencoded"
            }
        }

        return localHeaders
    }

    /**
     * Builds one JSON object from the map, skipping null values; a null or empty map gives "{}".
     * Numbers and booleans stay unquoted. For example, id=5 and ok=true give {"id":5,"ok":true}.
     * org.json throws JSONException for a NaN or infinite Double.
     */
    private fun requestDataToString(requestData: Map<String, Any?>?): String {
        val jsonObject = JSONObject()
        requestData?.entries?.forEach {
            if (it.value != null) {
                when (it.value) {
                    is JSONObject -> {
                        jsonObject.put(it.key, it.value as JSONObject)
                    }

                    is JSONArray -> {
                        jsonObject.put(it.key, it.value as JSONArray)
                    }

                    is Int -> {
                        jsonObject.put(it.key, it.value as Int)
                    }

                    is Long -> {
                        jsonObject.put(it.key, it.value as Long)
                    }

                    is Float -> {
                        jsonObject.put(it.key, it.value as Float)
                    }

                    is Double -> {
                        jsonObject.put(it.key, it.value as Double)
                    }

                    is Boolean -> {
                        jsonObject.put(it.key, it.value as Boolean)
                    }

                    is String -> {
                        jsonObject.put(it.key, it.value as String)
                    }

                    else -> {
                        jsonObject.put(it.key, it.value)
                    }
                }
            }
        }

        return jsonObject.toString()
    }

    /**
     * POST: when fileParams has entries, a multipart request is sent and requestData is not used.
     * Otherwise CONTENT_TYPE_JSON sends a JSON body with a JSON Content-Type header. Every other
     * contentType sends form fields with the caller's headers unchanged.
     */
    fun postData(
        apiUrl: String,
        requestData: Map<String, Any?>,
        fileParams: Map<String, File?>? = null,
        queryParams: Map<String, Any?> = emptyMap(),
        responseWrapper: SCMRetrofitWrapper<ResponseBody>,
        contentType: Int,
        headers: Map<String, String> = emptyMap(),
    ) {
        val call: Call<ResponseBody>

        val service = scmRetrofit.create(API::class.java)

        // A map whose files are all invalid still takes the multipart branch, with an empty part
        // list.
        if (fileParams.isNullOrEmpty()) {
            when (contentType) {
                CONTENT_TYPE_JSON -> {
                    call = service.postData(
                        apiUrl,
                        createRequestBody(requestDataToString(requestData)),
                        createQueryParams(queryParams),
                        createHeaderForApi(headers, contentType)
                    )
                }

                CONTENT_TYPE_FORM_URL_ENCODE -> {
                    call = service.postFormData(
                        apiUrl,
                        createFieldMap(requestData),
                        createQueryParams(queryParams),
                        headers
                    )
                }

                else -> {
                    call = service.postFormData(
                        apiUrl,
                        createFieldMap(requestData),
                        createQueryParams(queryParams),
                        headers
                    )
                }
            }
        } else {
            call = service.postAPI(
                apiUrl,
                createFileParts(fileParams),
                createQueryParams(queryParams),
                headers
            )
        }

        // enqueue returns at once and the wrapper gets the response later. The call is recorded
        // under its tag only after enqueue, so cancel can reach it while it runs.
        call.enqueue(responseWrapper)
        checkAndAddCallToCache(responseWrapper, call)
    }

    /**
     * GET sends no body. Here contentType only decides which Content-Type header
     * createHeaderForApi adds.
     */
    fun getData(
        apiUrl: String,
        queryParams: Map<String, Any?> = emptyMap(),
        responseWrapper: SCMRetrofitWrapper<ResponseBody>,
        contentType: Int,
        headers: Map<String, String> = emptyMap(),
    ) {
        val service = scmRetrofit.create(API::class.java)

        val call =
            service.getData(apiUrl, createQueryParams(queryParams), createHeaderForApi(headers, contentType))

        call.enqueue(responseWrapper)
        checkAndAddCallToCache(responseWrapper, call)
    }

    /**
     * DELETE: files take priority as in postData. Unlike postData, the form branches run headers
     * through createHeaderForApi, which adds the form-urlencoded Content-Type.
     */
    fun deleteData(
        apiUrl: String,
        requestData: Map<String, Any?>,
        fileParams: Map<String, File?>? = null,
        queryParams: Map<String, Any?> = emptyMap(),
        responseWrapper: SCMRetrofitWrapper<ResponseBody>,
        contentType: Int,
        headers: Map<String, String> = emptyMap(),
    ) {
        val service = scmRetrofit.create(API::class.java)

        val call: Call<ResponseBody>

        // Files are tested first here, while postData tests for no files first. Both orders give
        // the same branches.
        if (!fileParams.isNullOrEmpty()) {
            call = service.deleteAPI(
                apiUrl,
                createFileParts(fileParams),
                createQueryParams(queryParams),
                headers
            )

        } else {
            when (contentType) {
                CONTENT_TYPE_JSON -> {
                    call = service.deleteData(
                        apiUrl,
                        createRequestBody(requestDataToString(requestData)),
                        null,
                        createQueryParams(queryParams),
                        createHeaderForApi(headers, contentType)
                    )
                }

                CONTENT_TYPE_FORM_URL_ENCODE -> {
                    call = service.deleteData(
                        apiUrl,
                        createFieldMap(requestData),
                        createQueryParams(queryParams),
                        createHeaderForApi(headers, contentType)
                    )
                }

                else -> {
                    call = service.deleteData(
                        apiUrl,
                        createFieldMap(requestData),
                        createQueryParams(queryParams),
                        createHeaderForApi(headers, contentType)
                    )
                }
            }
        }

        call.enqueue(responseWrapper)
        checkAndAddCallToCache(responseWrapper, call)
    }


    /**
     * PUT follows the same branch order and header handling as deleteData, using the API's putAPI
     * and putData methods.
     */
    fun putData(
        apiUrl: String,
        requestData: Map<String, Any?>,
        fileParams: Map<String, File?>? = null,
        queryParams: Map<String, Any?> = emptyMap(),
        responseWrapper: SCMRetrofitWrapper<ResponseBody>,
        contentType: Int,
        headers: Map<String, String> = emptyMap(),
    ) {
        val service = scmRetrofit.create(API::class.java)

        val call: Call<ResponseBody>

        if (!fileParams.isNullOrEmpty()) {
            call = service.putAPI(
                apiUrl,
                createFileParts(fileParams),
                createQueryParams(queryParams),
                headers
            )

        } else {
            when (contentType) {
                CONTENT_TYPE_JSON -> {
                    call = service.putData(
                        apiUrl,
                        createRequestBody(requestDataToString(requestData)),
                        createQueryParams(queryParams),
                        createHeaderForApi(headers, contentType)
                    )
                }

                CONTENT_TYPE_FORM_URL_ENCODE -> {
                    call = service.putData(
                        apiUrl,
                        createFieldMap(requestData),
                        createQueryParams(queryParams),
                        createHeaderForApi(headers, contentType)
                    )
                }

                else -> {
                    call = service.putData(
                        apiUrl,
                        createFieldMap(requestData),
                        createQueryParams(queryParams),
                        createHeaderForApi(headers, contentType)
                    )
                }
            }
        }

        call.enqueue(responseWrapper)
        checkAndAddCallToCache(responseWrapper, call)
    }

    /**
     * Null tags and tags missing from callMap are ignored. Only calls that have been executed and
     * are not yet canceled get cancel(). Entries stay in callMap after cancelling.
     */
    fun cancel(vararg tags: String?) {
        tags.forEach {
            if (it != null && RetrofitCache.callMap.containsKey(it)) {
                val call = RetrofitCache.callMap[it]

                call?.let {
                    if (!call.isCanceled && call.isExecuted) {
                        call.cancel()
                    }
                }
            }
        }
    }

    /**
     * Applies the same executed and not-canceled check to every stored call. The map is not
     * cleared, so later cancel calls skip the already cancelled entries.
     */
    fun cancelAll() {
        RetrofitCache.callMap.entries.forEach {
            val call = it.value

            call?.let {
                if (!call.isCanceled && call.isExecuted) {
                    call.cancel()
                }
            }
        }
    }

    /**
     *
     * This annotation is used for content type
     * and is used as a parameter while making api calls
     * [CONTENT_TYPE_JSON] Content Type Json
     * [CONTENT_TYPE_FORM_URL_ENCODE] Content Type Form Url Encode
     *
     */
    @IntDef(value = [CONTENT_TYPE_JSON, CONTENT_TYPE_FORM_URL_ENCODE])
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContentType {

    }

    /**
     * The constructor is private, so instances come from SingletonHolder, which is given the
     * constructor reference. The holder supplies all three arguments: a Context, optional pin data
     * and the interceptor list.
     */
    companion object : SingletonHolder<SCMRetrofit, Context, CertificatePinData?, List<Interceptor>>(::SCMRetrofit) {

        /**
         * Log tag used when file parameters are rejected as invalid.
         */
        const val TAG = "SCMRetrofit"

        /**
         *
         * This constant is used for content type in JSON format which is then passed to a function called [postData] and [getData]
         *
         */
        const val CONTENT_TYPE_JSON = 1

        /**
         *
         * This constant is used for content type as Form URL Encode which is then passed to a function called [postData] and [getData]
         *
         */
        const val CONTENT_TYPE_FORM_URL_ENCODE = 2
    }
}
