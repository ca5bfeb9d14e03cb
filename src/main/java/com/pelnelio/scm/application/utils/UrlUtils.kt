/*
 * Normalises web addresses: it upgrades the scheme, checks validity and rewrites a URL to carry
 * the language code and a mobile flag.
 */
package com.pelnelio.scm.application.utils

import android.net.Uri

import java.net.URL

object UrlUtils {

    /**
     * Case-insensitive, so "HTTP" also becomes "https"; null and other schemes pass through
     * unchanged.
     */
    fun getUrlScheme(scheme: String?): String? {
        return if (scheme != null && scheme.equals("http", ignoreCase = true)) {
            "https"
        } else scheme
    }

    fun isValidUrl(url: String): Boolean {
        return try {
            URL(url).toURI()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun processUrlAndAddLanguageCode(webUrl: String): String {
        var webUrl = webUrl
        if (webUrl.isNonEmptyString()) {
            val uri = Uri.parse(webUrl)
            val parameter = uri.queryParameterNames
            // Only scheme, authority and path are kept; the fragment is dropped and the query is
            // rebuilt below.
            val baseUrl = Uri.Builder().scheme(getUrlScheme(uri.scheme))
                .authority(uri.authority)
                .path(uri.path).toString()
            val builder = UrlBuilder.url(baseUrl)
            // Each name keeps only its first decoded value, which queryParam re-encodes, and empty
            // values are dropped.
            parameter?.forEach {
                builder.queryParam(it, uri.getQueryParameter(it))
            }
            builder.queryParam("LanguageCode", SCMLanguageUtils.getLanguageCode())
            builder.queryParam("IsMobile", true)
            webUrl = builder.toString()
        }
        return webUrl
    }
}
