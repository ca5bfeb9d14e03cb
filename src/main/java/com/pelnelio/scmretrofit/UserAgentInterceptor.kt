package com.pelnelio.scmretrofit

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent of every request to the app's name and version plus the Android release,
 * e.g. "com.example.app/1.2.0 (Android 14; Pixel 7)".
 */
class UserAgentInterceptor(context: Context, private val appName: String) : Interceptor {

    private val userAgent: String by lazy {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        "$appName/${versionName ?: ""} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
