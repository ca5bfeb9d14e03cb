/*
 * Assembles a URL string step by step: a base from url(), path segments from append and query
 * parameters from queryParam, which build then joins. By default, segments and values are
 * URL-encoded and empty ones are skipped, while parameter names are added as given.
 */
package com.pelnelio.scm.application.utils

import android.text.TextUtils

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.LinkedList

class UrlBuilder private constructor(baseUrl: String) {
    private val url: StringBuilder = StringBuilder(baseUrl)
    private val params: MutableList<MutableMap.MutableEntry<String, String>> = LinkedList()

    fun append(vararg postFix: String): UrlBuilder {
        return append(true, *postFix)
    }

    fun append(encode: Boolean, vararg postFix: String): UrlBuilder {
        for (s in postFix) {
            if (TextUtils.isEmpty(s)) {
                continue
            }
            // Adds a slash only when neither side supplies one. The base must be non-empty because
            // its last character is read. With encoding, a '/' inside a segment becomes %2F.
            if (url[url.length - 1] != '/' && !s.startsWith("/")) {
                url.append('/')
            }
            if (encode) {
                try {
                    url.append(URLEncoder.encode(s, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    throw IllegalStateException(e)
                }
            } else {
                url.append(s)
            }
        }
        return this
    }

    @JvmOverloads
    fun queryParam(name: String, value: String?, encode: Boolean = true): UrlBuilder {
        var value = value
        // Null or empty values add nothing, so optional parameters can be passed without checks.
        if (value.isNonEmptyString()) {
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    throw IllegalStateException(e)
                }
            }
            params.add(EntryImpl(name, value!!))
        }
        return this
    }

    /**
     * Unlike the String overload, this overload and the Number one return null instead of the
     * builder when the value is null, so a chained call must allow for that.
     */
    fun queryParam(name: String, value: Boolean?): UrlBuilder? {
        if (value == null) return null
        return queryParam(name, value.toString())
    }

    fun queryParam(name: String, number: Number?): UrlBuilder? {
        return if (number == null) {
            null
        } else queryParam(name, number.toString())
    }

    fun build(): String {
        val builder = StringBuilder(url)
        if (params.size > 0) {
            builder.append('?')
            for (p in params) {
                builder.append("${p.key}=" + p.value)
                builder.append('&')
            }
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    fun buildUrl(): URL {
        try {
            return URL(build())
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException(e)
        }
    }

    override fun toString(): String {
        return build()
    }

    /**
     * Read-only pair; setValue always throws.
     */
    inner class EntryImpl(override val key: String, override val value: String) :
        MutableMap.MutableEntry<String, String> {
        override fun setValue(newValue: String): String {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    companion object {
        fun url(baseUrl: String): UrlBuilder {
            return UrlBuilder(baseUrl)
        }

        fun url(host: String, port: Int): UrlBuilder {
            return UrlBuilder("http://$host:$port")
        }
    }
}
