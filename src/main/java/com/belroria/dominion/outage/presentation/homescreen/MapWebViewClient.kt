/*
 * Sends WebView load failures to a callback only when the error code is a host-lookup, connection
 * or timeout failure. Every error is logged, and other codes go no further. Both error callbacks,
 * the older one taking a code and the one taking a request, use the same filter.
 */
package com.belroria.dominion.outage.presentation.homescreen

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class MapWebViewClient(private val onMapLoadError: () -> Unit) : WebViewClient() {

    /**
     * These codes mean the page could not be reached at all, so they are the only ones that raise
     * onMapLoadError.
     */
    private val fatalErrors = setOf(
        WebViewClient.ERROR_HOST_LOOKUP,
        WebViewClient.ERROR_CONNECT,
        WebViewClient.ERROR_TIMEOUT
    )

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Timber.i("Webview Received Error - code=$errorCode, description=$description")
        if (fatalErrors.contains(errorCode)) {
            onMapLoadError.invoke()
        }
    }

    override fun onReceivedError(view: WebView, req: WebResourceRequest, err: WebResourceError) {
        Timber.i("Webview Received Error - code=${err.errorCode}, description=${err.description}")
        if (fatalErrors.contains(err.errorCode)) {
            onMapLoadError.invoke()
        }
    }
}
