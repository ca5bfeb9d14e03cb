/*
 * Implements CryptographyManager with 256-bit AES-GCM keys in Android Keystore that require user
 * authentication. Both cipher getters fetch the key by alias and create it on first use. Because
 * the key needs authentication, doFinal in encryptData or decryptData succeeds only after the
 * cipher is authorized, for example through a BiometricPrompt CryptoObject. The ciphertext and its
 * IV travel together as EncryptedData, which is stored in SharedPreferences as Gson JSON and read
 * back the same way. Decryption needs that stored IV.
 */
package com.pelnelio.scm.application.biometric

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.google.gson.Gson
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class CryptographyManagerImpl : CryptographyManager {

    companion object {
        private const val KEY_SIZE = 256
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
        /**
         * GCM adds an authentication tag and needs no block padding.
         */
        private const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
        private const val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    }

    private fun getCipher(): Cipher {
        val transformation = "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        return Cipher.getInstance(transformation)
    }

    private fun getOrCreateSecretKey(keyName: String, password: String): SecretKey {

        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)
        val secretKey = keyStore.getKey(keyName, password.toCharArray())
        // An existing key is returned as is, so repeated calls reuse one key per alias.
        if (secretKey != null) return (secretKey as SecretKey)


        return generateNewSecretKey(keyName)
    }

    override fun generateNewSecretKey(keyName:String): SecretKey {
        val keyGenParams = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(ENCRYPTION_BLOCK_MODE)
            setEncryptionPaddings(ENCRYPTION_PADDING)
            setKeySize(KEY_SIZE)
            // No validity duration is set, so every use needs fresh authentication; generating
            // under an existing alias replaces that key, and data encrypted with the old one can
            // no longer be decrypted.
            setUserAuthenticationRequired(true)

        }.build()

        val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE
        )

        keyGenerator.run {
            init(keyGenParams)
            return generateKey()
        }
    }

    override fun getInitializedCipherForEncryption(keyName: String, password: String): Cipher {
        val cipher = getCipher()
        val secretKey = getOrCreateSecretKey(keyName, password)
        // In encrypt mode Keystore picks a random IV, which is readable from cipher.iv afterwards.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    override fun getInitializedCipherForDecryption(
            keyName: String, password: String, initializationVector: ByteArray
    ): Cipher {
        val cipher = getCipher()
        val secretKey = getOrCreateSecretKey(keyName, password)
        // 128 is the GCM tag length in bits; the IV must be the one saved by encryptData, or
        // doFinal fails the tag check.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))
        return cipher
    }

   override fun decryptData(ciphertext: ByteArray, cipher: Cipher): String {
        val plaintext = cipher.doFinal(ciphertext)
        return String(plaintext, Charset.forName("UTF-8"))
    }

    override fun encryptData(plaintext: String, cipher: Cipher): EncryptedData {
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charset.forName("UTF-8")))
        // The IV is returned with the ciphertext because decryption cannot proceed without it.
        return EncryptedData(ciphertext, cipher.iv)
    }

    override fun persistCiphertextWrapperToSharedPrefs(
            ciphertextWrapper: EncryptedData,
            context: Context,
            filename: String,
            mode: Int,
            prefKey: String
    ) {
        val json = Gson().toJson(ciphertextWrapper)
        context.getSharedPreferences(filename, mode).edit().putString(prefKey, json).apply()
    }

    override fun getCiphertextWrapperFromSharedPrefs(
            context: Context, filename: String, mode: Int, prefKey: String
    ): EncryptedData? {
        val json = context.getSharedPreferences(filename, mode).getString(prefKey, null)
        // When nothing is stored, json is null and Gson returns null, so the caller gets null.
        return Gson().fromJson(json, EncryptedData::class.java)
    }
}
