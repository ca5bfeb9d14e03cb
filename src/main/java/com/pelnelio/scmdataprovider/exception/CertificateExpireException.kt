/*
 * Exception carrying a numeric code, with errorMessage also passed on as the exception's message.
 */
package com.pelnelio.scmdataprovider.exception

data class CertificateExpireException(
    val code: Int,
    val errorMessage: String
): Exception(errorMessage)
