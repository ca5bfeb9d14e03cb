/*
 * Creates AES/CBC/PKCS7 keys in Android Keystore that require user authentication, and builds
 * Cipher instances that match them. Both public generators feed into generateKey and differ only
 * in how authentication is enforced. A biometric-bound key needs authentication for every use,
 * while a credential-bound key is usable for a set time window. getSecretKey reads a key back by
 * alias for use with getCipher. Instances come from the companion invoke, since the constructor is
 * private.
 */
package com.pelnelio.scm.application.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class BiometricPromptHelper private constructor() {

    private fun generateKey(keyName:String, isBiometricBound:Boolean, invalidatedByBiometricEnrollment: Boolean, validationDuration:Int) {
        val builder = KeyGenParameterSpec.Builder(keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            setUserAuthenticationRequired(true)
            if(isBiometricBound) {
                // A value of -1 requires authentication for every cryptographic operation, so the
                // key works only through a prompt's CryptoObject.
                setUserAuthenticationValidityDurationSeconds(-1)
                setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
            }else {
                // For example, 30 makes the key usable for 30 seconds after the user last
                // authenticated.
                setUserAuthenticationValidityDurationSeconds(validationDuration)
            }
        }

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.run {
            init(builder.build())
            generateKey()
        }
    }

    fun generateBiometricBoundKey(keyName: String, invalidatedByBiometricEnrollment: Boolean) {
      generateKey(keyName, true, invalidatedByBiometricEnrollment, -1)
    }

    fun generateCredentialBoundKey(keyName: String, validationDuration: Int) {
       generateKey(keyName, false,false, validationDuration)
    }

    fun getCipher(): Cipher? {
        val transformation = "${KeyProperties.KEY_ALGORITHM_AES}/" +
                "${KeyProperties.BLOCK_MODE_CBC}/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7
        return Cipher.getInstance(transformation)
    }

    /**@param keyName Signing key name
     * */
    fun getSecretKey(keyName: String?): SecretKey? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            // The Keystore must be loaded before it is read, and this provider takes no input
            // stream.
            load(null)
        }
        val secretKey: Key? = keyStore.getKey(keyName, null)
        // Returns null when no key exists under the alias.
        return (secretKey as SecretKey?)
    }

    companion object{
        operator fun invoke() = BiometricPromptHelper()
    }
}
