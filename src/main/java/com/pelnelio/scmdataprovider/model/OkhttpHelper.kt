/*
 * Turns an OkHttp Request's text form into a key-value map.
 */
package com.pelnelio.scmdataprovider.model

object OkhttpHelper {
    const val KEY_URL = "url"
    const val KEY_METHOD = "method"
    const val KEY_TAGS = "tags"

    fun parseOkHttpRequestString(requestString: String): Map<String, String> {
        val result = mutableMapOf<String, String>()
        requestString.trim().replace("Request{", "").replace("}", "")
            .split(",").forEach { entry ->
                entry.split("=", limit = 2).let {
                    val key = it.first().trim()
                    val value = it.getOrNull(1)?.trim() ?: ""
                    result.put(key, value)
                }

            }
        return result
    }

}
