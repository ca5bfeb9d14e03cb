/*
 * Wraps an API outcome as Success holding data or Error holding a message, while request metadata
 * and error codes live in mutable fields on the base class.
 */
package com.pelnelio.scmdataprovider.model

sealed class AppData<out T> {
    data class Success<out T: Any>(val data: T): AppData<T>()
    /**
     * Error carries no data, so it stands for an AppData of any type.
     */
    data class Error(var errMessage: String) : AppData<Nothing>()

    /**
     * These body fields aren't constructor properties, so the data classes' equals, hashCode and
     * toString ignore them; errorCode starts at ERROR_UNKNOWN.
     */
    var errorCode = ERROR_UNKNOWN
    var errorCodeString: String = ""
    var requestTag: String = ""
    var loginErrorCode: String = ""
    var succeeded: Boolean = true
    var successMessage: String = ""

    var apiUrl: String = ""
    var apiMethod: String = ""

    var referenceId = ""

    companion object {
        const val ERROR_UNKNOWN = 101
        const val ERROR_NETWORK = 102
        const val ERROR_TIMEOUT = 103
        const val ERROR_INVALID_DATA = 104
        const val ERROR_NO_NETWORK = 105
        const val CERTIFICATE_EXPIRE = 106
        const val ERROR_TOKEN_EXPIRED = 401
        const val ERROR_CONFLICT = 409
    }
}
