/*
 * Decides whether a biometric button should stay visible and, when it is tapped, starts a
 * BiometricPrompt tied to an encryption cipher from CryptographyManager. handleBiometric checks
 * for strong biometrics and fingerprint hardware, then either hides the view or records
 * touchIdStatus. onTouchIdClick reads that status and either shows an enroll dialog or calls
 * startAuthentication. A subclass must assign mBiometricPrompt in initBiometric before any tap,
 * because startAuthentication uses it directly. The shared callback object counts failures and
 * checks the result's cipher IV against the one saved at start. It forwards outcomes to the
 * BiometricCallbackListener, with every callback posted to the main thread through mExecutor.
 */
package com.pelnelio.scm.application.biometric

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.view.View
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SecureConstant
import java.util.concurrent.Executor
import androidx.biometric.BiometricManager as AndroidBiometricManager

/**
 * view is the button hidden when biometrics are unusable; context must be an Activity whenever
 * touchIdStatus is UNKNOWN, because onTouchIdClick casts it to show the dialog.
 */
abstract class BiometricManager(private val context: Context, private var view: View, private val biometricCallbackListener: BiometricCallbackListener) {
    /**
     * Not assigned here, so initBiometric must set it before startAuthentication runs or before a
     * third failed attempt, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var mBiometricPrompt: BiometricPrompt
    private val mPromptInfo: BiometricPrompt.PromptInfo
    val mExecutor: Executor

    private val mHandler: Handler

    /**
     * 0 means unusable, 1 means strong biometrics plus fingerprint hardware, and UNKNOWN (2) means
     * none enrolled; only handleBiometricButton sets it.
     */
    private var touchIdStatus = 0

    private val biometricError = "Please Enroll a Fingerprint"


    private var mShouldDecrypt: Boolean = false
    private lateinit var cryptographyManager: CryptographyManager
    /**
     * IV of the cipher handed to the latest prompt; it is set just before authenticate and
     * compared in onAuthenticationSucceeded.
     */
    private lateinit var cryptoIVKey : ByteArray

    companion object{
        /**
         * These values serve both as touchIdStatus states and as the codes passed to the
         * listener's onAuthenticationError.
         */
        const val NEW_FINGER_ADDED = 1
        const val UNKNOWN = 2
    }

    abstract fun initBiometric()

    init {
        mHandler = Handler(Looper.getMainLooper())

        // Runs the biometric callbacks on the main thread
        mExecutor = Executor { command ->
            command?.let { mHandler.post(it) }
        }


        // The prompt text is fixed at construction, and the title needs GlobalAccess to already
        // hold an instance, or the !! throws.
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(GlobalAccess.getInstance()!!.resources.getString(R.string.app_name))
        builder.setSubtitle("Unlock ")
        builder.setDescription("Touch the FingerPrint Sensor")
        builder.setNegativeButtonText("Cancel")
        mPromptInfo = builder.build()
    }

    val mAuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        // The count spans prompts for this instance and is reset only by an accepted success or by
        // an error other than the negative button.
        private var mNumberFailedAttempts = 0

        // This method gets called, when fingerprint does not match with any of the fingerprints registered on the device.
        override fun onAuthenticationFailed() {
            mNumberFailedAttempts++
            biometricCallbackListener.onAuthenticationFailed()
            // Cancel authentication after three failed attempts before the lockout to acknowledge the user's third fingerprint attempt

            if (mNumberFailedAttempts == 3) {
                mBiometricPrompt.cancelAuthentication()
            }
        }

        // This method gets called when fingerprint, you are using matches with one of the fingerprints registered on the device.
        // Only accepted when the cipher's IV matches the one the prompt was started with.
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {

            // A missing crypto object or cipher yields a null IV, so contentEquals is false; a
            // mismatch drops the success silently, with no listener call and the count kept.
            if (cryptoIVKey.contentEquals(result.cryptoObject?.cipher?.iv)) {
                mNumberFailedAttempts = 0
                biometricCallbackListener.onAuthenticationSucceeded(result)
            }
        }

        // Both branches call biometricCanceled; only errors other than the Cancel button, such as
        // a lockout, also reset the failure count.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Checks if user taps on 'Cancel' button on authentication dialog.
            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                biometricCallbackListener.biometricCanceled()
            } else {
                mNumberFailedAttempts = 0
                biometricCallbackListener.biometricCanceled()
            }

        }
    }

    /**
     * Requires BIOMETRIC_STRONG and also FEATURE_FINGERPRINT, so a device whose only strong
     * biometric is not a fingerprint gets status 0 and a hidden view.
     */
    private fun handleBiometricButton() {
        val status = AndroidBiometricManager.from(context).canAuthenticate(
                Authenticators.BIOMETRIC_STRONG)
        when (status) {
            AndroidBiometricManager.BIOMETRIC_SUCCESS ->
                    if (GlobalAccess.getGlobalAppContext().packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                        touchIdStatus = 1
                    } else {
                        touchIdStatus = 0
                        view.visibility = View.GONE
                    }
            // Only this case sets UNKNOWN, which makes onTouchIdClick show the enroll dialog
            // instead of a prompt.
            AndroidBiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                touchIdStatus = UNKNOWN
                view.visibility = View.GONE
            }
            AndroidBiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    view.visibility = View.GONE
                    touchIdStatus = 0
            }
            AndroidBiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    // Biometric features are currently unavailable.
                    touchIdStatus = 0
                    view.visibility = View.GONE
            }
            else -> {
                touchIdStatus = 0
                view.visibility = View.GONE
            }
        }

    }

    /**
     * Display the BiometricPrompt with a CryptoObject whose cipher is bound to a Keystore key.
     */
    private fun startAuthentication() {

        // This check uses BIOMETRIC_WEAK, unlike the button check; any status other than success
        // returns without a prompt or listener call.
        val status = AndroidBiometricManager.from(context).canAuthenticate(Authenticators.BIOMETRIC_WEAK)

        when (status) {
            AndroidBiometricManager.BIOMETRIC_SUCCESS -> {
                // this means we're good to go!
                cryptographyManager = CryptographyManagerKt.cryptographyManager();

             try {
                 val cipher = cryptographyManager.getInitializedCipherForEncryption(SecureConstant.INSTANCE.k_AL, SecureConstant.INSTANCE.k_PA)
                    val cryptoObject = BiometricPrompt.CryptoObject(cipher)
                    // The IV is captured before authenticate so the success callback can confirm
                    // it received this same cipher.
                    cryptoIVKey = cipher.iv
                    mBiometricPrompt.authenticate(mPromptInfo, cryptoObject)
                    mShouldDecrypt = false

                }
                catch (e: KeyPermanentlyInvalidatedException) {
                    SLog.e("BiometricManager","New finger added, ${e.message}")
                    // An enrollment change invalidated the key, so a replacement is generated
                    // under the same alias and the user must tap again to start a prompt.
                    cryptographyManager.generateNewSecretKey(SecureConstant.INSTANCE.k_AL)
                    biometricCallbackListener.onAuthenticationError(NEW_FINGER_ADDED, "New fingerprint added.");
                } catch (e: Exception) {
                    SLog.e("BiometricManager","Unknown error occurred, ${e.message}")
                    // Any other failure also replaces the key under that alias before the listener
                    // is told UNKNOWN.
                    cryptographyManager.generateNewSecretKey(SecureConstant.INSTANCE.k_AL)
                    biometricCallbackListener.onAuthenticationError(UNKNOWN, "Some error occurred.");
                }
            }

        }

    }

    /**
     * Call this before any tap; otherwise touchIdStatus stays 0 and a tap skips the enroll dialog
     * and goes straight to startAuthentication.
     */
    fun handleBiometric() {
        handleBiometricButton()
    }

    /**
     * Every status except UNKNOWN, including 0, reaches startAuthentication, which runs its own
     * availability check.
     */
    fun onTouchIdClick() {
        if (touchIdStatus == UNKNOWN) {
            SCMAlertDialog.showDialog(biometricError, context as Activity)
        } else {
            startAuthentication()
        }
    }
}
