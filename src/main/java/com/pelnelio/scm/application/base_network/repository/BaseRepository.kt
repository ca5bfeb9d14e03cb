/*
 * Sends REST calls through the app-wide data provider and screens their replies before they reach
 * the repository's callback. The public GET, POST, PUT and DELETE builders all go through
 * makeRequest. When a logged-in session is past its session time and refresh tokens are allowed,
 * makeRequest queues the call in storeApisReq and starts a single token refresh; otherwise it
 * sends the call at once. Sending logs the call, fills in the shared headers and dispatches by
 * request type using the subclass's parser. Replies pass through InternalApiCallback, which
 * handles 401/403 for logged-in users, and the refresh reply replays the queued calls.
 */
package com.pelnelio.scm.application.base_network.repository

import android.util.Base64
import android.view.View
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.login.model.ApiRequestDetail
import com.pelnelio.scm.module.login.model.RefreshToken
import com.pelnelio.scm.module.splash.network.SplashParser
import com.pelnelio.scmdataprovider.ResponseCallback
import com.pelnelio.scmdataprovider.model.AppData
import java.io.File
import java.util.UUID

/**
 * Subclasses only supply the ApiParser; each instance keeps its own request queue and refresh
 * flag.
 */
abstract class BaseRepository(private val callback: ResponseCallback?) {

    companion object {
        /**
         * Request type codes that makeRequestActaulRequest dispatches on; any other value sends
         * nothing.
         */
        const val GET = 1
        const val POST = 2
        const val PUT = 3
        const val DELETE = 4

        /**
         * While true, a 401 or 403 reply for a logged-in user goes to the exit path in
         * InternalApiCallback instead of the callback.
         */
        const val AUTO_LOGOUT_ENABLE = true;
    }

    /**
     * Lazy, so the abstract getApiParser is first called on the first dispatch rather than while
     * the base constructor runs, when subclass fields are not yet set.
     */
    private val parser: ApiParser by lazy { getApiParser() }

    abstract fun getApiParser(): ApiParser

    /**
     * One callback instance serves every request this repository sends with needCallback set.
     */
    private val internalAPICallback: ResponseCallback by lazy { InternalApiCallback() }

    /**
     * The enablePinning default is evaluated on each call and throws NullPointerException if
     * GlobalAccess.instance is null, which also holds for the other builders.
     */
    fun makeDeleteRequest(
        apiUrl: String,
        requestTag: String?,
        params: Map<String, Any?> = emptyMap(),
        queryParams: Map<String, Any?> = emptyMap(),
        files: Map<String, File> = emptyMap(),
        encryptionEnabled: Boolean = false,
        needCallback: Boolean = true,
        contentType: Int = 1,
        headers: MutableMap<String, String> = mutableMapOf(),
        enablePinning: Boolean = GlobalAccess.instance?.enablePinning!!,
        showLoaderNeeded: Boolean = true
    ) = makeRequest(
        apiUrl,
        requestTag,
        params,
        queryParams,
        files,
        encryptionEnabled,
        needCallback,
        DELETE, contentType, headers, enablePinning
    )

    /**
     * Joins header maps into one map of header texts: null values are left out, other values
     * become their toString() text, and a later map wins over an earlier one.
     */
    private fun headerMap(vararg maps: Map<String, Any?>): MutableMap<String, String> {
        // Example: headerMap(mapOf("a" to 1), mapOf("a" to null, "b" to true)) gives {a=1,
        // b=true}, because a null in a later map does not erase an earlier value.
        val result = mutableMapOf<String, String>()
        maps.forEach { map -> map.forEach { (key, value) -> if (value != null) result[key] = value.toString() } }
        return result
    }

    /**
     * header and properties are further request headers; values are sent as their toString()
     * text and null values are left out.
     */
    fun makeGetRequest(
        url: String,
        requestTag: String?,
        queryParams: Map<String, Any?> = emptyMap(),
        encryptionEnabled: Boolean = false,
        needCallback: Boolean = true,
        contentType: Int = 1,
        headers: Map<String, Any?> = mutableMapOf(),
        enablePinning: Boolean = GlobalAccess.instance?.enablePinning!!,
        header: Map<String, Any?> = emptyMap(),
        properties: Map<String, Any?> = emptyMap()
    ) = makeRequest(
        apiUrl = url,
        requestTag = requestTag,
        queryParams = queryParams,
        encryptionEnabled = encryptionEnabled,
        needCallback = needCallback,
        requestType = GET,
        contentType = contentType,
        headers = headerMap(headers, header, properties),
        enablePinning = enablePinning
    )

    /**
     * isDelete sends the body with DELETE instead of POST. multipartBody and multipartFileBody are
     * the form fields and files of a multipart upload, parameterEncoding is the content type by
     * another name, and header and data are further request headers. The base shows no loader
     * and does not retry, so retryEnabled, isHeaderRequired and the loader flags change nothing
     * here: the common headers are always added.
     */
    fun makePostRequest(
        url: String,
        requestTag: String?,
        jsonBody: Map<String, Any?>? = emptyMap(),
        queryParams: Map<String, Any?>? = emptyMap(),
        files: Map<String, File>? = emptyMap(),
        encryptionEnabled: Boolean = false,
        needCallback: Boolean = true,
        contentType: Int = 1,
        headers: MutableMap<String, String> = mutableMapOf(),
        enablePinning: Boolean = GlobalAccess.instance?.enablePinning!!,
        header: Map<String, Any?> = emptyMap(),
        data: Map<String, Any?> = emptyMap(),
        isDelete: Boolean = false,
        multipartBody: Map<String, Any?>? = jsonBody,
        multipartFileBody: Map<String, File>? = files,
        parameterEncoding: Int = contentType,
        retryEnabled: Boolean = false,
        isHeaderRequired: Boolean = true,
        showLoader: Boolean = true,
        showLoaderNeeded: Boolean = true,
        showProgressBar: Boolean = false
    ) = makeRequest(
        url,
        requestTag,
        multipartBody ?: emptyMap(),
        queryParams ?: emptyMap(),
        multipartFileBody ?: emptyMap(),
        encryptionEnabled,
        needCallback,
        if (isDelete) DELETE else POST, parameterEncoding, headers.apply { putAll(headerMap(header, data)) },
        enablePinning
    )

    /**
     * The headers map passed in is changed in place, first by the extra header entries and later
     * by interceptHeader, so a caller reusing it sees those keys; makeGetRequest builds a fresh
     * map instead.
     */
    fun makePutRequest(
        apiUrl: String,
        requestTag: String?,
        params: Map<String, Any?> = emptyMap(),
        queryParams: Map<String, Any?> = emptyMap(),
        files: Map<String, File> = emptyMap(),
        encryptionEnabled: Boolean = false,
        needCallback: Boolean = true,
        contentType: Int = 1,
        headers: MutableMap<String, String> = mutableMapOf(),
        enablePinning: Boolean = GlobalAccess.instance?.enablePinning!!,
        header: Map<String, Any?> = emptyMap()
    ) = makeRequest(
        apiUrl,
        requestTag,
        params,
        queryParams,
        files,
        encryptionEnabled,
        needCallback,
        PUT, contentType, headers.apply { putAll(headerMap(header)) }, enablePinning
    )

    /**
     * Ensures only one refresh call is in flight while expired-session requests pile up; the
     * refresh callback resets it whether or not the refresh succeeded.
     */
    private var isTokenResponseInProgress = false
    /**
     * Requests waiting for a new token, replayed in arrival order and then emptied by the refresh
     * callback.
     */
    private var storeApisReq: ArrayList<ApiRequestDetail> = ArrayList()

    /**
     * Decides between queueing a request behind a token refresh and sending it now.
     */
    private fun makeRequest(
        apiUrl: String,
        requestTag: String?,
        params: Map<String, Any?> = emptyMap(),
        queryParams: Map<String, Any?> = emptyMap(),
        files: Map<String, File> = emptyMap(),
        encryptionEnabled: Boolean = false,
        needCallback: Boolean = true,
        requestType: Int,
        contentType: Int = 1,
        headers: MutableMap<String, String> = mutableMapOf(),
        enablePinning: Boolean = false
    ) {
        if (Utility.isRefreshTokenAllowed()) {
            // The !! throws if a user counts as logged in but loginData is null. Example: session
            // time 10:00 and now 10:05 puts the request in the queue.
            if (SharedUser.isLoggedIn()
                && SharedUser.loginData?.getSessionTime()!! < SCMDateUtils.getCurrentCalendar().time
            ) {
                // Queue the request until the session token has been refreshed
                storeApisReq.add(
                    ApiRequestDetail(
                        apiUrl,
                        requestTag,
                        params,
                        queryParams,
                        files,
                        encryptionEnabled,
                        needCallback,
                        requestType,
                        contentType,
                        headers,
                        enablePinning
                    )
                )
                // A second expired request arriving during a refresh is only queued; it does not
                // start another refresh.
                if (!isTokenResponseInProgress) {
                    isTokenResponseInProgress = true
                    refreshToken()
                }
                // Nothing is sent now; the request goes out when the refresh callback replays the
                // queue.
                return
            }
        }
        // Queued entries not yet replayed are dropped whenever a request is sent directly.
        storeApisReq.clear()
        makeRequestActaulRequest(
            apiUrl,
            requestTag,
            params,
            queryParams,
            files,
            encryptionEnabled,
            needCallback,
            requestType,
            contentType,
            headers,
            enablePinning
        )

    }

    /**
     * Sends one request right away with no expiry check, which is why replayed requests cannot be
     * queued again.
     */
    private fun makeRequestActaulRequest(
        apiUrl: String,
        requestTag: String?,
        params: Map<String, Any?> = emptyMap(),
        queryParams: Map<String, Any?> = emptyMap(),
        files: Map<String, File> = emptyMap(),
        encryptionEnabled: Boolean = false,
        needCallback: Boolean = true,
        requestType: Int,
        contentType: Int = 1,
        headers: MutableMap<String, String> = mutableMapOf(),
        enablePinning: Boolean = false
    ) {
        SLog.i("Deguggging_API", "Request_API_TAG $requestTag")
        SLog.i("Deguggging_API", "Request_API_API $apiUrl")
        SLog.i("Deguggging_API", "Request_API_REQUEST_TYPE $requestType")

        // If logging the query params throws, the params are not logged either. Only the param
        // keys are logged, never their values.
        var printLog = true

        try {
            if (queryParams.isNotEmpty())
                SLog.i("Deguggging_API", "Request_API_query params $queryParams")
        } catch (e: Exception) {
            printLog = false
        }

        if (printLog) {
            try {
                if (params.isNotEmpty())
                    SLog.i("Deguggging_API", "Request_API_params ${params.keys}")
            } catch (e: Exception) {
            }
        }

        // Runs at send time, not at queue time, so a replayed request picks up the refreshed
        // bearer token unless the caller set Authorization.
        interceptHeader(headers, requestTag)

        // With needCallback false the provider gets a null callback, so the reply bypasses
        // InternalApiCallback and the repository callback.
        when (requestType) {
            GET -> {
                // GET sends only query params; any body params or files are not passed.
                GlobalAccess.instance?.dataProvider?.getData(
                    apiUrl,
                    queryParams,
                    if (needCallback) internalAPICallback else null,
                    requestTag,
                    parser,
                    contentType,
                    headers,
                    enablePinning
                )
            }
            POST -> {
                GlobalAccess.instance?.dataProvider?.postData(
                    apiUrl,
                    checkAndEncryptRequestData(params, encryptionEnabled),
                    files,
                    queryParams,
                    if (needCallback) internalAPICallback else null,
                    requestTag,
                    parser,
                    contentType,
                    headers,
                    enablePinning
                )
            }
            PUT -> {
                GlobalAccess.instance?.dataProvider?.putData(
                    apiUrl,
                    checkAndEncryptRequestData(params, encryptionEnabled),
                    files,
                    queryParams,
                    if (needCallback) internalAPICallback else null,
                    requestTag,
                    parser,
                    contentType,
                    headers,
                    enablePinning
                )
            }
            DELETE -> {
                GlobalAccess.instance?.dataProvider?.deleteData(
                    apiUrl,
                    checkAndEncryptRequestData(params, encryptionEnabled),
                    files,
                    queryParams,
                    if (needCallback) internalAPICallback else null,
                    requestTag,
                    parser,
                    contentType,
                    headers,
                    enablePinning
                )
            }
        }
    }

    /**
     * Screens every provider reply before the repository's own callback sees it.
     */
    private inner class InternalApiCallback : ResponseCallback {
        override fun onAPIResponse(requestTag: String?, data: AppData<out Any>?) {
            // 401 and 403 replies for a logged-in user are never forwarded to the callback.
            if (AUTO_LOGOUT_ENABLE && SharedUser.isLoggedIn() && data != null && (data.errorCode == 401 ||
                        data.errorCode == 403)
            ) {
                // For this tag a session-expired dialog is shown first and its action leaves via
                // goToDeR1App; with no activity context the method returns and nothing happens at
                // all.
                if (requestTag.clean() == "USERLOGIN_GETID") {
                    SCMAlertDialog.showDialog(
                        Utility.getLabelText(R.string.ML_The_Session_Has_Expired),
                        GlobalAccess.activityContext ?: return,
                        "",
                        false,
                        null,
                        { goToDeR1App(it) })
                } else {
                    goToDeR1App(null)
                }
            } else {
                // The maintenance-status reply is always forwarded. Every other reply is dropped
                // while Utility reports ongoing maintenance.
                if (requestTag != null && requestTag == "GET_MAINTENANCE_TAG") {
                    callback?.onAPIResponse(requestTag, data)
                } else if (Utility.isOngoingMaintenance().not()) {
                    callback?.onAPIResponse(requestTag, data)
                }
            }
        }

        private fun goToDeR1App(view: View?) {
            // The view from the dialog is not passed on; the same flags are used for both exit
            // paths.
            Utility.goToDeR1App(GlobalAccess.activityContext, false, true)
        }
    }

    /**
     * Caller-supplied Authorization, customerNumber and Accountnumber are kept, while ReferenceId
     * (except for the toaster tag), channel, uid and PT are always overwritten.
     */
    private fun interceptHeader(
        headers: MutableMap<String, String>,
        requestTag: String? = ""
    ) {
        if (SharedUser.isLoggedIn() && !headers.containsKey("Authorization")) {
            if (SharedUser.loginData?.sessionToken.isNonEmptyString()) {
                headers["Authorization"] = "Bearer ${SharedUser.loginData?.sessionToken.clean()}"
            }
        }
        if (SharedUser.isLoggedIn()) {
            if (!headers.containsKey("customerNumber")) {
                // Only the part after the first five characters is sent in clear
                var maskedCustomerNumber = "*****"
                if (Utility.defaultServiceAddress?.customerNumber.clean().length > 5) {
                    maskedCustomerNumber =
                        "*****" + Utility.defaultServiceAddress?.customerNumber.clean().substring(5)
                }
                headers["customerNumber"] = maskedCustomerNumber
            }

            if (!headers.containsKey("Accountnumber")) {
                headers["Accountnumber"] = Utility.maskingAccountNumber
            }
        }
        // A null tag matches neither name and so gets an ANDROID- id. The toaster-error tag gets
        // no new ReferenceId, so it only carries one if the caller supplied it.
        if (requestTag.equals("LOGIN_ISSUE_TRACE_TAG", false)) {
            headers["ReferenceId"] = "REDDOT-" + UUID.randomUUID().toString()
        } else if (!requestTag.equals("LOGIN_ISSUE_TRACE_TOASTER_ERROR_TAG", false)) {
            headers["ReferenceId"] = "ANDROID-" + UUID.randomUUID().toString()
        }

        headers["channel"] = Utility.ANDROID_CHANNEL

        // ST is added only when no user is logged in.
        if (SharedUser.isLoggedIn().not()) headers["ST"] = "PL"
        headers["uid"] = "1"
        headers["PT"] = "1"

        // Logs every header except the bearer token.
        SLog.e("BaseRepository", "Request_API_Headers ${headers.filterKeys { it != "Authorization" }}")
    }

    /**
     * Passes each tag to the provider's cancel; with no provider nothing happens.
     */
    fun cancel(vararg tags: String) {
        tags.forEach {
            GlobalAccess.instance?.dataProvider?.cancel(it)
        }
    }

    /**
     * Trims the keys and turns cvv or SecurityCode values, in any letter case, into text. For
     * example 123 becomes "123" and null becomes "null"; other values pass through unchanged.
     */
    private fun checkAndEncryptRequestData(
        map: Map<String, Any?>?,
        encryptionEnabled: Boolean
    ): Map<String, Any?> {
        val removeSpaces = removeSpaceFromKeys(map)
        val newMap = hashMapOf<String, Any?>()
        removeSpaces.forEach {
            when {
                it.key.equals("cvv", true) || it.key.equals("SecurityCode", true) ->
                    newMap[it.key] = "${it.value}"

                else -> newMap[it.key] = it.value
            }
        }
        return newMap
    }

    private fun getEncryptionDecryptionPassword() =
        ""

    /**
     * Trims only leading and trailing whitespace from keys. Keys such as " a" and "a" collapse
     * into one, and the later one in the source map's iteration order wins; a null map gives an
     * empty map.
     */
    private fun removeSpaceFromKeys(map: Map<String, Any?>?): MutableMap<String, Any?> {
        val m2driven = HashMap<String, Any?>()
        map?.forEach { (key, value) -> m2driven[key.trim()] = value }
        return m2driven
    }

    /**
     * Calls the provider directly, so the refresh reply skips interceptHeader and
     * InternalApiCallback and is handled by its own callback.
     */
    private fun refreshToken() {
        val queryParams = HashMap<String, String>()
        queryParams["refreshToken"] = SharedUser.loginData?.refreshToken ?: ""
        val headers = HashMap<String, String>()
        // The current session token is sent as bearer together with the refresh token.
        headers["Authorization"] = "Bearer ${SharedUser.loginData?.sessionToken.clean()}"
        GlobalAccess.instance?.dataProvider?.postData(
            "https://api.example/UsermanagementAPI/api/1/login/auth/refresh",
            queryParams,
            emptyMap(), emptyMap(), object : ResponseCallback {
                override fun onAPIResponse(requestTag: String?, data: AppData<out Any>?) {
                    // If the reply is not a Success holding a RefreshToken, the stored tokens stay
                    // as they were, yet the queue is still replayed below.
                    if (data is AppData.Success) {
                        (data.data as? RefreshToken)?.let {
                            SharedUser.loginData?.refreshToken = it.refreshToken
                            SharedUser.loginData?.sessionToken = it.accessToken
                            SharedUser.loginData?.storeSessionTime()
                        }
                    }
                    // Cleared before the replay so a request arriving afterwards can start a new
                    // refresh.
                    isTokenResponseInProgress = false
                    // Replays through makeRequestActaulRequest, so each queued request now gets
                    // its headers with the stored token.
                    storeApisReq.forEach { request: ApiRequestDetail ->
                        makeRequestActaulRequest(
                            request.apiUrl,
                            request.requestTag,
                            request.params,
                            request.queryParams,
                            request.files,
                            request.isEncryptionEnabled,
                            request.needCallback,
                            request.requestType,
                            request.contentType,
                            request.headers,
                            request.enablePinning,
                        )
                    }
                    // Emptied only after every queued request has been handed to the provider.
                    storeApisReq.clear()
                }
            }, "USERLOGIN_GETID", SplashParser(), 1, headers
        )
    }

    /**
     * Builds an HTTP Basic auth header value. Example: "user" and "pass" give "Basic
     * dXNlcjpwYXNz"; NO_WRAP keeps a line break out of the header.
     */
    fun createBasicAuthToken(username: String, password: String): String {
        val credString = "$username:$password"
        val byteArray = credString.toByteArray(Charsets.UTF_8)
        return "Basic " + Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }
}
