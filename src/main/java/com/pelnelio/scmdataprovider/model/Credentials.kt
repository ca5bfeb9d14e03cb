package com.pelnelio.scmdataprovider.model

import okhttp3.Credentials as OkHttpCredentials

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * Utility class to build authorization header Strings for use with http protocol basic authentication
 */
object Credentials {

    /** Returns an auth credential for the Basic scheme.  */
    fun basic(username: String, password: String, charset: Charset): String {
        return OkHttpCredentials.basic(username, password, charset)
    }

    /** Returns an auth credential for the Basic scheme.  */
    fun basic(username: String, password: String): String {
        // With no charset given, ISO-8859-1 is used, which covers only Latin-1 characters.
        return basic(username, password, StandardCharsets.ISO_8859_1)
    }
}
