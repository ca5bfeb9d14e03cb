/*
 * Exception with a numeric code, and errorMessage doubling as the standard exception message.
 */
package com.pelnelio.scmdataprovider.exception

data class ServerException(
    val code: Int,
    val errorMessage: String
) : Exception(errorMessage)
