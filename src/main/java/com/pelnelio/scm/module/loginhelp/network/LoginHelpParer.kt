/*
 * Turns a login-help API reply into AppData according to its request tag. Forgot-password and
 * forgot-username replies are both parsed as basic success/failure data.
 */
package com.pelnelio.scm.module.loginhelp.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scmdataprovider.model.AppData

class LoginHelpParer: ApiParser() {
    override fun parseApiResponse(apiResponse: String, requestTag: String, errorCode: Int): AppData<Any> {
       return when(requestTag){
            "FORGOT_PASSWORD_TAG" -> {
                initBasicAppData(apiResponse, errorCode, ::parseResponseWithSuccessFailed)
            }
           "FORGOT_USERNAME_TAG" -> {
               initBasicAppData(apiResponse,errorCode,::parseResponseWithSuccessFailed)
           }
            else -> {
                // Any other tag is treated as an error reply, decoded from the error code.
                parseApiResponseErrorCode(errorCode, apiResponse)
            }
        }
    }
}
