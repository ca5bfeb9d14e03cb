/*
 * Declares the steps for protecting a string with a named, keystore-backed cipher and storing the
 * result. To store, a caller gets an encryption cipher, encrypts the plaintext into an
 * EncryptedData, and persists that wrapper to a preferences file given by filename and mode under
 * prefKey. To read back, the caller loads the wrapper, builds a decryption cipher from the same
 * key name and the stored iv, and decrypts the ciphertext. Decryption therefore depends on the
 * earlier encryption having been persisted.
 */
package com.pelnelio.scm.application.biometric;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles encryption and decryption
 */
public interface CryptographyManager {

    @NotNull
    Cipher getInitializedCipherForEncryption(@NotNull String keyName, @NotNull String key);

    @NotNull
    SecretKey generateNewSecretKey(@NotNull String keyName);

    /**
     * The iv must be the one the encryption cipher used, so it has to be stored with the
     * ciphertext. The checked exceptions cover keystore loading, key recovery and cipher setup.
     */
    @NotNull
    Cipher getInitializedCipherForDecryption(@NotNull String keyName, @NotNull String key, @NotNull byte[] iv) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException;

    @NotNull
    String decryptData(@NotNull byte[] ciphertext, @NotNull Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    @NotNull
    EncryptedData encryptData(@NotNull String plaintext, @NotNull Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    void persistCiphertextWrapperToSharedPrefs(@NotNull EncryptedData ciphertextWrapper, @NotNull Context context, @NotNull String filename, int mode, @NotNull String prefKey);

    /**
     * The result may be null, so callers must handle the case where no wrapper comes back for
     * prefKey.
     */
    @Nullable
    EncryptedData getCiphertextWrapperFromSharedPrefs(@NotNull Context context, @NotNull String filename, int mode, @NotNull String prefKey);
}
