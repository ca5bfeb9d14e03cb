/*
 * Receives the outcomes of a biometric prompt: a cancellation, an error with its code and message,
 * a failed attempt, or a success that carries the authentication result.
 */
package com.pelnelio.scm.application.biometric;

import androidx.biometric.BiometricPrompt;

import org.jetbrains.annotations.NotNull;

public interface BiometricCallbackListener {

    void biometricCanceled();

    void onAuthenticationError(int errorCode, @NotNull CharSequence errString);

    void onAuthenticationFailed();

    void onAuthenticationSucceeded(@NotNull BiometricPrompt.AuthenticationResult result);

}
