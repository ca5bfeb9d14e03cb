package com.pelnelio.scmretrofit

import android.content.Context
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * While the device is online every request goes to the network (replies are still stored in the
 * OkHttp cache); while offline the request may be answered from that cache.
 */
class CacheInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val cacheControl = if (NetworkConnectionCheckInterceptor.isNetworkAvailable(context))
            CacheControl.FORCE_NETWORK
        else
            CacheControl.FORCE_CACHE
        val request = chain.request().newBuilder().cacheControl(cacheControl).build()
        return chain.proceed(request)
    }
}
