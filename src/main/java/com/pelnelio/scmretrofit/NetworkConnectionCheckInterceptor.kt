/*
 * Checks connectivity before each request and stops it with NoNetworkAvalibleException when there
 * is none. CacheInterceptor reuses the same companion check to choose between network and cache.
 */
package com.pelnelio.scmretrofit

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request before it is sent when the device has no connected network.
 */
class NetworkConnectionCheckInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkAvailable(context)) {
            throw NoNetworkAvalibleException()
        }
        return chain.proceed(chain.request())
    }

    companion object {
        @Suppress("DEPRECATION")
        fun isNetworkAvailable(context: Context): Boolean {
            // A missing ConnectivityManager or a missing active network gives false;
            // activeNetworkInfo is deprecated, hence the suppression.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return connectivityManager?.activeNetworkInfo?.isConnected == true
        }
    }
}
