// Stands in for reCAPTCHA Enterprise for Android's RecaptchaClient
// (com.google.android.recaptcha:recaptcha, not served here): executes an action and returns a token.
package com.google.android.recaptcha

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String>
}
