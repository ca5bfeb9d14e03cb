/*
 * Maps outgoing OkHttp requests to a short analytics tag based on a URL substring and the HTTP
 * method. It logs that tag through Analytics.logHttpEvent, then passes the request on unchanged.
 * Requests that match no rule are forwarded without logging.
 */
package com.belroria.dominion.outage.presentation.http

import com.belroria.dominion.outage.presentation.analytics.Analytics
import okhttp3.Interceptor
import okhttp3.Response

class AnalyticsInterceptor(val analytics: Analytics) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestPath : String = request.url.toString()
        val method : String = request.method
        // The checks run in order and the first match wins, so a URL containing both "/token" and
        // "/api/outages" is tagged login.
        val requestTag : String?


        requestTag = if (requestPath.contains("/token")) {
            "login"
        //SSR Id request
        } else if(requestPath.contains("/api/accounts")){
            "getAccount"
        //Outage status request
        } else if(requestPath.contains("/api/outages") && method == "GET" ){
            "getOutageStatus"
        //Outage post request
        } else if(requestPath.contains("/api/outages") && method == "POST"){
            "postOutageStatus"
        } else {
            null
        }

        requestTag?.let{
            analytics.logHttpEvent(requestTag)
        }

        return chain.proceed(request)
    }
}
