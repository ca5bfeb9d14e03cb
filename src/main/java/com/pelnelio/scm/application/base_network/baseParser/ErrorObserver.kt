/*
 * Holds a failed request's details: the constructor fills the tag, message, code and optional code
 * string, and leaves the URL, method, login code and reference id empty until they are assigned.
 */
package com.pelnelio.scm.application.base_network.baseParser

class ErrorObserver {
    var message = ""
    var errorCode = 0
   var requestTag: String? = ""
    var errorCodeString: String = ""
    var apiUrl = ""
    var apiMethod = ""
    var loginErrorCode = ""
    var referenceId = ""

    constructor(requestTag: String?, message: String, errorCode: Int, errorCodeString: String = "") {
        this.errorCode = errorCode
        this.message = message
        this.requestTag = requestTag
        this.errorCodeString = errorCodeString
    }

}
