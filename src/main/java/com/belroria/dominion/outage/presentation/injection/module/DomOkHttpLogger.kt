/*
 * Forwards each OkHttp logging interceptor message to Timber at debug level under the tag "Dom
 * OkHttp".
 */
package com.belroria.dominion.outage.presentation.injection.module

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

class DomOkHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.tag("Dom OkHttp").d(message)
    }
}
