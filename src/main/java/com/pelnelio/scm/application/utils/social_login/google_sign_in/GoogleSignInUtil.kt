package com.pelnelio.scm.application.utils.social_login.google_sign_in

import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton

class GoogleSignInUtil {
    companion object {
        /**
         * Google sign-in options requesting email, id, profile and an ID token
         */
        fun getSignInOption(): GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestProfile()
            .requestIdToken(clientId)
            .build()

        /**
         * change text view on google login button
         *
         * @param signInButton
         * @param buttonText get new button text
         */
        fun setGooglePlusButtonText(signInButton: SignInButton, buttonText: String) {
            // Only the first TextView child gets the new label. If the button has no TextView
            // child, nothing changes.
            for (i in 0 until signInButton.childCount) {
                val v = signInButton.getChildAt(i)
                if (v is TextView) {
                    v.text = buttonText
                    return
                }
            }
        }

        /**
         * Passed to requestIdToken, so the signed-in account carries an ID token issued for this
         * client.
         */
        val clientId: String
            get() =
                "YOUR_GOOGLE_CLIENT_ID"

        val clientecrate: String
            get() = "YOUR_GOOGLE_CLIENT_SECRET"
    }

    /**
     * Callback for Google sign-in. The account passed to onSuccess may be null, and onError
     * receives an integer code.
     */
    interface OnGoogleSignResult {
        /**
         * successfully Google Account signed in.
         *
         * @param account which information of user

         */
        fun onSuccess(account: GoogleSignInAccount?)

        fun onCancel()

        /**
         * Failed Google Account signed in.

         * @param error code
         */
        fun onError(error: Int)
    }
}
