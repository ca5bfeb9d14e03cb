/*
 * Binds the prompt to a FragmentActivity using the executor and callback from BiometricManager;
 * initBiometric must run before onTouchIdClick.
 */
package com.pelnelio.scm.application.biometric

import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

open class BiometricPromptController(private val context: FragmentActivity, view: View, biometricCallbackListener: BiometricCallbackListener) : BiometricManager(context, view, biometricCallbackListener) {

    override fun initBiometric() {
        mBiometricPrompt = BiometricPrompt(context, mExecutor, mAuthenticationCallback)
    }
}
