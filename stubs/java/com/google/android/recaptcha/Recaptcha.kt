// Stands in for reCAPTCHA Enterprise for Android's Recaptcha entry point
// (com.google.android.recaptcha:recaptcha), which no registry here serves. There is no reCAPTCHA
// service to reach: getClient hands back a client whose executions succeed, so the sign-in runs.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(
        application: Application,
        siteKey: String,
        timeout: Long = 10000L
    ): Result<RecaptchaClient> = Result.success(LocalRecaptchaClient(siteKey))
}

private class LocalRecaptchaClient(private val siteKey: String) : RecaptchaClient {
    override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
        Result.success("local-recaptcha-token:${action.action}:${System.currentTimeMillis()}")
}
