/*
 * Sends the two login-help POST requests. Each method builds a QuadParamMap from its tag and
 * input, adds the common login-help custom attributes and passes the map to makePostRequest.
 * getApiParser supplies LoginHelpParer, which only recognises FORGOT_PASSWORD_TAG and
 * FORGOT_USERNAME_TAG, so callers must pass those tags for replies to be read as success/failure
 * rather than errors.
 */
package com.pelnelio.scm.module.loginhelp.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.billing.network.QuadParamMap
import com.pelnelio.scmdataprovider.ResponseCallback

import java.util.Locale

class LoginHelpRepository(callback: ResponseCallback) : BaseRepository(callback) {
    /**
     * The parser is created on the first getApiParser call and then reused for every reply of this
     * repository.
     */
    private val loginHelpParser by lazy { LoginHelpParer() }

    override fun getApiParser(): ApiParser {
        return loginHelpParser
    }
    fun forgotPassword(requestTag:String,username:String){
        val quadParamMap = QuadParamMap.create(requestTag,"requestTag",username,"username")
        quadParamMap.put("username",username)
        quadParamMap.put("customattributes",Utility.getCommonCustomAttributesforLoginHelp())
        makePostRequest("https://api.example/UsermanagementAPI/api/1/users/forgotPassword",requestTag,quadParamMap)
    }
    fun forgotUsername(requestTag:String,emailAddress:String){
        val quadParamMap = QuadParamMap.create(requestTag,"requestTag",emailAddress,"emailAddress")
        // Locale.ROOT keeps the lowercasing independent of the device language, so a Turkish
        // locale cannot change how "I" is lowered.
        quadParamMap.put("email",emailAddress.lowercase(Locale.ROOT))
        quadParamMap.put("customAttributes",Utility.getCommonCustomAttributesforLoginHelp())
        makePostRequest("https://api.example/UsermanagementAPI/api/1/users/forgotUsername",requestTag,quadParamMap)
    }

}
