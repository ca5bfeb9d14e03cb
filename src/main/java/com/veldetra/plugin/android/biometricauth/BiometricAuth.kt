/*
 * A Cordova plugin entry point that passes every action to a BiometricAuthAux created on first
 * use. Both initialize and execute create the helper if it is missing. execute forwards the
 * action, its arguments, the callback and the Cordova interface, and returns the helper's answer
 * on whether it handled the action.
 */
package com.veldetra.plugin.android.biometricauth

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber

class BiometricAuth: CordovaPlugin() {
    private var biometricAuthAux: BiometricAuthAux? = null


    @Throws(JSONException::class)
    override fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext,
    ): Boolean {
        // Kept in the companion object, so the latest callback replaces any earlier one and is
        // visible across the process.
        cbContext = callbackContext

        if (biometricAuthAux == null) {
            biometricAuthAux = BiometricAuthAux(this)
        }

        Timber.i("execute: action = $action, args = $args")

        return biometricAuthAux!!.execute(action, args, callbackContext, cordova)
    }

    override fun initialize(cordova: CordovaInterface, webView: CordovaWebView) {
        super.initialize(cordova, webView)

        packageName = cordova.activity.applicationContext.packageName
        pluginResult = PluginResult(PluginResult.Status.NO_RESULT)

        if (biometricAuthAux == null) {
            biometricAuthAux = BiometricAuthAux(this)
        }
        biometricAuthAux?.initialize(cordova)
    }

    companion object {

        /**
         * These companion fields are shared by all plugin instances, and each initialize call
         * resets packageName and pluginResult.
         */
        var cbContext: CallbackContext? = null
        var packageName: String? = null
        var pluginResult: PluginResult? = null
    }


}
