/*
 * Runs the two plug-in actions for BiometricAuth. execute dispatches by action name, and both
 * actions first check BiometricManager with the same weak-biometric authenticator set. For
 * authenticate, the passed callbackContext only gets a pending result kept open. The final success
 * or error comes later from the prompt callback on the main executor, goes to the shared
 * BiometricAuth.cbContext, and is not sent at all if that is null.
 */
package com.veldetra.plugin.android.biometricauth

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Does the plug-in's work with androidx.biometric:
 * - "isAvailable": answers success when a biometric can be used, else an error with
 *   BiometricManager's status code.
 * - "authenticate": shows the biometric prompt (args[0]: {title, subtitle, description,
 *   negativeButtonText}) and answers success when the user is recognised, or an error with the
 *   prompt's message when it ends otherwise.
 * Other actions are not handled.
 */
class BiometricAuthAux(private val plugin: BiometricAuth) {
    /**
     * Null until initialize runs or canAuthenticate first creates it.
     */
    private var biometricManager: BiometricManager? = null

    fun initialize(cordova: CordovaInterface) {
        biometricManager = BiometricManager.from(cordova.activity)
    }

    fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext,
        cordova: CordovaInterface
    ): Boolean {
        // True marks the action as handled even when the answer comes later; false reports the
        // action as not handled.
        return when (action) {
            ACTION_IS_AVAILABLE -> {
                isAvailable(callbackContext, cordova)
                true
            }
            ACTION_AUTHENTICATE -> {
                // A missing or non-object args[0] gives an empty object, so every prompt text
                // falls back to its default.
                authenticate(args.optJSONObject(0) ?: JSONObject(), callbackContext, cordova)
                true
            }
            else -> false
        }
    }

    private fun canAuthenticate(cordova: CordovaInterface): Int {
        val manager = biometricManager ?: BiometricManager.from(cordova.activity).also { biometricManager = it }
        return manager.canAuthenticate(AUTHENTICATORS)
    }

    private fun isAvailable(callbackContext: CallbackContext, cordova: CordovaInterface) {
        val status = canAuthenticate(cordova)
        if (status == BiometricManager.BIOMETRIC_SUCCESS) {
            callbackContext.success()
        } else {
            // The error carries BiometricManager's integer status code, not a message.
            callbackContext.error(status)
        }
    }

    private fun authenticate(options: JSONObject, callbackContext: CallbackContext, cordova: CordovaInterface) {
        val status = canAuthenticate(cordova)
        if (status != BiometricManager.BIOMETRIC_SUCCESS) {
            callbackContext.error(status)
            return
        }
        // The answer comes later, from the prompt: keep the callback open until then.
        val pending = BiometricAuth.pluginResult ?: PluginResult(PluginResult.Status.NO_RESULT)
        pending.keepCallback = true
        callbackContext.sendPluginResult(pending)

        val activity = plugin.cordova.activity
        // The prompt is built and shown on the activity's UI thread.
        activity.runOnUiThread {
            // A missing or empty title becomes "Authenticate", and an empty subtitle or
            // description becomes null and is left out. The negative button text is "Cancel" only
            // when the key is absent.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(options.optString("title", "").ifEmpty { "Authenticate" })
                .setSubtitle(options.optString("subtitle").ifEmpty { null })
                .setDescription(options.optString("description").ifEmpty { null })
                .setNegativeButtonText(options.optString("negativeButtonText", "Cancel"))
                .setAllowedAuthenticators(AUTHENTICATORS)
                .build()
            BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        Timber.i("authenticate: succeeded")
                        BiometricAuth.cbContext?.success()
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        Timber.i("authenticate: error $errorCode $errString")
                        // This is also reached when the user cancels or taps the negative button;
                        // the message is sent as a String.
                        BiometricAuth.cbContext?.error(errString.toString())
                    }

                    override fun onAuthenticationFailed() {
                        // One attempt was not recognised; the prompt stays open for another.
                        Timber.i("authenticate: not recognised")
                    }
                }).authenticate(promptInfo)
        }
    }

    private companion object {
        const val ACTION_IS_AVAILABLE = "isAvailable"
        const val ACTION_AUTHENTICATE = "authenticate"
        /**
         * The same authenticator set is used for the availability check and for the prompt, so the
         * two agree.
         */
        const val AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_WEAK
    }
}
