package com.pelnelio.scm.application.utils

import com.pelnelio.scm.application.data.PreferenceHelper
import org.json.JSONObject

/**
 * Reads links from the URL list kept in preferences under "parsedUrlList" as JSON:
 * {parent: {module: {key: url}}}. A missing entry gives "".
 */
object SharedPreferenceManager {
    private const val KEY_PARSED_URL_LIST = "parsedUrlList"

    fun getUrlFromParsedList(parentOfItems: String, module: String, key: String): String {
        val json = runCatching { JSONObject(PreferenceHelper.getString(KEY_PARSED_URL_LIST)) }.getOrNull()
        return json?.optJSONObject(parentOfItems)?.optJSONObject(module)?.optString(key).orEmpty()
    }
}
