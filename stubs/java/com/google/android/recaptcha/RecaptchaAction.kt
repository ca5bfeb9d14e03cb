// Stands in for reCAPTCHA Enterprise for Android's RecaptchaAction
// (com.google.android.recaptcha:recaptcha, not served here): the name of the protected action.
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")
    }
}
