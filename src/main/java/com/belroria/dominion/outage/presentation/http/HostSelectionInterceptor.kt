package com.belroria.dominion.outage.presentation.http

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the host given by [setHost], keeping its scheme, port, path and query.
 * With the `localserver.url` system property set (e.g. http://127.0.0.1:8080/), requests go to that
 * scheme, host and port instead.
 */
class HostSelectionInterceptor : Interceptor {
    @Volatile
    private var host: String? = null

    fun setHost(host: String) {
        this.host = host
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        host?.let { url.host(it) }
        System.getProperty("localserver.url")?.toHttpUrlOrNull()?.let { url.scheme(it.scheme).host(it.host).port(it.port) }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
