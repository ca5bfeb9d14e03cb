/*
 * Pairs a ciphertext with the IV needed to decrypt it. The generated data-class equality would
 * compare the arrays by reference, so equals and hashCode are overridden to compare contents.
 */
package com.pelnelio.scm.application.biometric

data class EncryptedData(val ciphertext: ByteArray, val initializationVector: ByteArray) {

    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptedData

        if (!ciphertext.contentEquals(other.ciphertext)) return false
        if (!initializationVector.contentEquals(other.initializationVector)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ciphertext.contentHashCode()
        result = 31 * result + initializationVector.contentHashCode()
        return result
    }
}
