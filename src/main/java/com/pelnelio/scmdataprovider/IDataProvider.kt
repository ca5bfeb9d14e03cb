/*
 * Defines the network contract: one call each for GET, POST, DELETE and PUT, plus cancellation.
 * Every call takes an endpoint, parameters, headers, a content type and a parser. Results go to a
 * ResponseCallback and are labelled with a caller-chosen tag, and the same tag is later used to
 * cancel requests.
 */
package com.pelnelio.scmdataprovider

import com.pelnelio.scmdataprovider.DataProvider.Companion.DEFAULT_CONTENT_TYPE
import com.pelnelio.scmdataprovider.parser.IParser
import java.io.File

interface IDataProvider {
    /**
     * Query params default to empty and the content type to DEFAULT_CONTENT_TYPE, which the
     * provider reads as the one its builder set (JSON unless withContentType chose another).
     */
    fun getData(
        endPoint: String,
        queryParams: Map<String, Any?> = emptyMap(),
        callback: ResponseCallback?,
        tag: String?,
        parser: IParser,
        contentType: Int = DEFAULT_CONTENT_TYPE,
        headers: Map<String, String> = emptyMap(),
        isFromAssets: Boolean = false
    )

    /**
     * Unlike getData, queryParams has no default and must be passed. Files and form fields default
     * to empty, and isRootUrl defaults to false.
     */
    fun postData(
        endPoint: String,
        queryParams: Map<String, Any?>,
        files: Map<String, File> = emptyMap(),
        formParams: Map<String, Any?> = emptyMap(),
        callback: ResponseCallback?,
        tag: String?,
        parser: IParser,
        contentType: Int = DEFAULT_CONTENT_TYPE,
        headers: Map<String, String> = emptyMap(),
        isRootUrl: Boolean = false
    )

    /**
     * Has the same parameter list and defaults as postData.
     */
    fun deleteData(
        endPoint: String,
        queryParams: Map<String, Any?>,
        files: Map<String, File> = emptyMap(),
        formParams: Map<String, Any?> = emptyMap(),
        callback: ResponseCallback?,
        tag: String?,
        parser: IParser,
        contentType: Int = DEFAULT_CONTENT_TYPE,
        headers: Map<String, String> = emptyMap(),
        isRootUrl: Boolean = false
    )

    /**
     * Has the same parameter list and defaults as postData.
     */
    fun putData(
        endPoint: String,
        queryParams: Map<String, Any?>,
        files: Map<String, File> = emptyMap(),
        formParams: Map<String, Any?> = emptyMap(),
        callback: ResponseCallback?,
        tag: String?,
        parser: IParser,
        contentType: Int = DEFAULT_CONTENT_TYPE,
        headers: Map<String, String> = emptyMap(),
        isRootUrl: Boolean = false
    )

    fun cancelAll()

    /**
     * Each string is matched against the tag given to a request, so untagged (null-tag) requests
     * can only be stopped through cancelAll.
     */
    fun cancel(vararg tags: String)
}
