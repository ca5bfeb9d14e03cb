package com.pelnelio.scmdataprovider.model

sealed class AppData<T> {
    data class Success<T: Any>(val data: T): AppData<T>()
    /**
     * Error is always AppData<Any>, whatever type a Success would carry.
     */
    data class Error(var errMessage: String) : AppData<Any>()

    /**
     * Stays ERROR_UNKNOWN (101) unless a caller sets a specific code.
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
        /**
         * 401 and 409 share their values with the HTTP statuses.
         */
        const val ERROR_TOKEN_EXPIRED = 401
        const val ERROR_CONFLICT = 409
    }
}
