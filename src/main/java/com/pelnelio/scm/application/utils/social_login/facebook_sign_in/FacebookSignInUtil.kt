/*
 * Declares the callback contract for a Facebook sign-in: user data on success, a cancel, or an
 * error message.
 */
package com.pelnelio.scm.application.utils.social_login.facebook_sign_in

class FacebookSignInUtil {
    companion object

    interface OnFacebookSignInResult {
        fun onSuccess(facebookData: FacebookUserData)

        fun onCancel()

        fun onError(error: String)
    }
}
