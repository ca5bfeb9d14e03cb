/*
 * Transforms strings with a repeating-key XOR and Base64. The key is the byte-wise XOR of the two
 * Base64 parts taken from SCMUIUtils.randomKey(). usehi XORs UTF-8 text with that key and returns
 * Base64, while XSU decodes Base64, applies the same XOR and returns UTF-8 text, so each reverses
 * the other. generateKeyXorParts turns a key string into a pair of Base64 parts.
 */
package com.pelnelio.scm.application.utils

import android.util.Base64
import kotlin.experimental.xor

class SecurityInfo {

    /**
     * Mutates source1 in place, then returns it as Base64 when b is false or as UTF-8 text when b
     * is true.
     */
    private fun shadow(source1: ByteArray, source2: ByteArray, b: Boolean): String {
        xorValues(source1, source2)
        return if (!b) Base64.encodeToString(source1, Base64.DEFAULT) else String(
            source1,
            Charsets.UTF_8
        )
    }

    /**
     * Key bytes wrap by modulo: with 5 data bytes and a 2-byte key, data indices 0 to 4 use key
     * indices 0, 1, 0, 1, 0. The return value is the count of bytes processed, which equals
     * source1.size.
     */
    private fun xorValues(source1: ByteArray, source2: ByteArray): Int {
        var position = 0
        while (position < source1.size) {
            val secondPosition = position % source2.size
            source1[position] = source1[position] xor source2[secondPosition]
            position++
        }
        return position
    }

    fun generateKeyXorParts(key: String): Array<String>? {
        val result = arrayOfNulls<String>(2)
        // Both arrays get key.length entries, so only the first key.length bytes of the encoded
        // key are copied into the second part.
        val `in` = ByteArray(key.length)
        val out = ByteArray(key.length)
        val cpk = key.toByteArray()
        for (j in `in`.indices) {
            `in`[j] = 0
            out[j] = cpk[j]
        }
        result[0] = Base64.encodeToString(`in`, Base64.DEFAULT)
        result[1] = Base64.encodeToString(out, Base64.DEFAULT)
        return (result as Array<String>?)
    }

    fun XSU(encryptedString: String): String {
        // randomKey() is called twice, with index 0 taken from the first result and index 1 from
        // the second.
        val SPK = SCMUIUtils.randomKey()?.get(0)
        val arrSPKByte = Base64.decode(SPK, Base64.DEFAULT)
        val CPK = SCMUIUtils.randomKey()?.get(1)
        val arrCPKByte = Base64.decode(CPK, Base64.DEFAULT)
        // The key is as long as the first part, and each byte is the XOR of the two decoded parts
        // at that index.
        val key = ByteArray(arrSPKByte.size)
        for (i in arrCPKByte.indices) {
            key[i] = arrSPKByte[i] xor arrCPKByte[i]
        }
        val encryt = Base64.decode(encryptedString, Base64.DEFAULT)
        return shadow(encryt, key, true)
    }

    fun usehi(plainString: String): String {
        val SPK = SCMUIUtils.randomKey()?.get(0)
        val arrSPKByte = Base64.decode(SPK, Base64.DEFAULT)
        val CPK = SCMUIUtils.randomKey()?.get(1)
        val arrCPKByte = Base64.decode(CPK, Base64.DEFAULT)
        val key = ByteArray(arrSPKByte.size)
        for (i in arrCPKByte.indices) {
            key[i] = arrSPKByte[i] xor arrCPKByte[i]
        }
        val enc = plainString.toByteArray()
        return shadow(enc, key, false)
    }


}
