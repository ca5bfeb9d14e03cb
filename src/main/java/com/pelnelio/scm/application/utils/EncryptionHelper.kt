/*
 * Encrypts text with AES in GCM mode through Bouncy Castle and returns the result as Base64. Also
 * converts characters to hex and hex back to bytes.
 */
package com.pelnelio.scm.application.utils

import android.util.Base64
import org.bouncycastle.crypto.engines.AESFastEngine
import org.bouncycastle.crypto.modes.GCMBlockCipher
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter
import java.nio.charset.StandardCharsets

object EncryptionHelper {

    fun encryptAesGcm256(plainText: String, keyBytes: ByteArray?, ivBytes: ByteArray?): String? {
        return try {
            val plainTextBytes = plainText.toByteArray(StandardCharsets.UTF_8)
            val cipher = GCMBlockCipher(AESFastEngine())
            // 128 is the tag length in bits, and no associated data is passed.
            val parameters = AEADParameters(KeyParameter(keyBytes), 128, ivBytes, null)

            cipher.init(true, parameters)
            // getOutputSize covers the plaintext plus the 16-byte tag. doFinal writes from retLen,
            // appending the rest of the output and the tag to the same buffer.
            val encryptedBytes =
                ByteArray(cipher.getOutputSize(plainTextBytes.size))
            val retLen =
                cipher.processBytes(plainTextBytes, 0, plainTextBytes.size, encryptedBytes, 0)
            cipher.doFinal(encryptedBytes, retLen)

            // Base64.DEFAULT wraps lines and ends the result with a newline.
            Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            // Any exception, a null key included, gives an empty string rather than null.
            e.printStackTrace()
            ""
        }
    }

    fun convertStringToHex(str: String): String? {
        val hex = StringBuffer()
        for (i in str.toCharArray()) {
            // No zero padding is added, so "A" gives "41" but a tab gives just "9".
            hex.append(Integer.toHexString(i.code))
        }
        return hex.toString()
    }

    fun hexToByte(hexStr: String): ByteArray? {
        val bytes = ByteArray(hexStr.length / 2)
        // An odd-length input drops its last character. A non-hex character makes Character.digit
        // yield -1, which is folded into that byte.
        for (i in 0 until hexStr.length - 1 step 2) {
            bytes[i / 2] =
                ((Character.digit(
                    hexStr[i],
                    16
                ) shl 4) + Character.digit(hexStr[i + 1], 16)).toByte()
        }
        return bytes
    }
}
