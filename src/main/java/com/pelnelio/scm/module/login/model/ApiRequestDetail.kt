/*
 * Bundles what one network call needs: URL, tag, body, query and file parameters, headers, and
 * flags for encryption, callback and pinning. Only apiUrl, requestTag and requestType lack
 * defaults.
 */
package com.pelnelio.scm.module.login.model

import androidx.annotation.Keep
import java.io.File

@Keep
class ApiRequestDetail(
    var apiUrl: String,
    var requestTag: String?,
    var params: Map<String, Any?> = emptyMap(),
    var queryParams: Map<String, Any?> = emptyMap(),
    var files: Map<String, File> = emptyMap(),
    /**
     * for request encryption
     */
    var isEncryptionEnabled: Boolean = false,
    /**
     * for callback
     */
    var needCallback: Boolean = true,
    var requestType: Int,
    var contentType: Int = 1,
    var headers: MutableMap<String, String> = LinkedHashMap(),
    /**
     * enables certificate pinning
     */
    var enablePinning: Boolean = false
)
