/*
 * Sends app events, errors and user properties to Firebase Analytics. Each logEvent overload
 * builds a Bundle from a single parameter, a description, no parameters, or a bundle the caller
 * supplies, and passes it to FirebaseAnalytics under the given tag. When isR2 is true,
 * getCommonR2Params adds the page location and, for a logged-in user, account fields read from
 * SharedUser and Utility.defaultServiceAddress. The companion object passes the constructor to
 * AnalyticsSingletonHolder, so getInstance(context) builds one shared instance on the first call
 * and returns that same instance afterwards.
 */
package com.pelnelio.scm.application.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.login.model.LogInUser

class SCMAnalytics(context: Context) {

    /**
     * Obtained from the context handed to getInstance; every logging method in this class writes
     * through it.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(
        tagName: String,
        paramName: String,
        paramValue: String,
        isR2: Boolean = false,
        screenName: String = ""
    ) {
        val bundle =
            Bundle().apply {
                putString(paramName, paramValue)
                if (isR2) {
                    putAll(getCommonR2Params(screenName))
                }
            }

        firebaseAnalytics.logEvent(tagName, bundle)
    }

    fun logEvent(
        tagName: String,
        description: String,
        isR2: Boolean = false,
        screenName: String = ""
    ) {
        val bundle =
            Bundle().apply {
                putString(DESCRIPTION, description)
                if (isR2) {
                    putAll(getCommonR2Params(screenName))
                }

            }

        firebaseAnalytics.logEvent(tagName, bundle)
    }

    fun logEvent(tagName: String, isR2: Boolean = false, screenName: String = "") {
        // When isR2 is false, a null bundle is passed, so the event is logged under the tag with
        // no parameters.
        val bundle = if (isR2) {
            getCommonR2Params(screenName)
        } else {
            null
        }
        firebaseAnalytics.logEvent(tagName, bundle)
    }


    fun logEvent(tagName: String, paramBundle: Bundle, isR2: Boolean = false, screenName: String = "") {
        if (isR2) {
            // The common parameters are added to the caller's own Bundle, so that object changes
            // and still holds them after the call.
            paramBundle.putAll(getCommonR2Params(screenName))
        }
        firebaseAnalytics.logEvent(tagName, paramBundle)
    }

    private fun getCommonR2Params(screenInstance: String): Bundle {
        return Bundle().apply {
            // With the default empty screenName, page_location is left out.
            if (screenInstance.isNonEmptyString()) {
                putString(PAGE_LOCATION, screenInstance)
            }
            // A guest gets only page_location; the user and account keys are added just for a
            // logged-in user.
            if (SharedUser.isLoggedIn()) {
                val logInUser: LogInUser? = SharedUser.getLogInUser()
                putString(USER_ID, logInUser?.id.clean() )
                // Each account value goes through a null-safe read of defaultServiceAddress, so
                // these keys still get written when no default address is set.
                putString(ACCT_CLASS, Utility.defaultServiceAddress?.accountTypeLabel)
                putString(ACCT_STATE, Utility.defaultServiceAddress?.state.clean())
                putString(USER_ROLE, Utility.defaultServiceAddress?.roleName.clean())
            }
        }
    }

    fun logError(message: String, type: String, screen: String, isR2: Boolean = false) {
        val bundle = Bundle().apply {
            putString(MESSAGE, message)
            putString(TYPE, type)
            putString(SCREEN, screen)
            if (isR2) {
                // The same screen string is stored both as SCREEN and as page_location.
                putAll(getCommonR2Params(screen))
            }
        }
        firebaseAnalytics.logEvent(EVENT_ERROR, bundle)
    }

    fun logHttpEvent(webserviceTag: String, isR2: Boolean = false, screenName: String = "") {
        val bundle =
            Bundle().apply {
                if (isR2) {
                    putAll(getCommonR2Params(screenName))
                }
                // WEBSERVICE is put after the common parameters, so it would overwrite any common
                // key with the same name.
                putString(WEBSERVICE, webserviceTag)
            }
        firebaseAnalytics.logEvent(EVENT_WEBSERVICE, bundle)
    }

    fun logUserProperties(state: String, serviceType: String) {
        firebaseAnalytics.run {
            setUserProperty(USER_PROP_STATE, state)
            setUserProperty(USER_PROP_SERVICE_TYPE, serviceType)
        }
    }

    // Firebase Analytics Constants

    // Params
    companion object : AnalyticsSingletonHolder<SCMAnalytics, Context>(::SCMAnalytics) {
        /**
         * The keys marked r2 are the ones getCommonR2Params adds.
         */
        const val PAGE_LOCATION = "page_location" //r2
        const val USER_ID = "user_id" //r2
        const val ACCT_CLASS = "acct_class" //r2
        const val ACCT_STATE = "acct_state" //r2
        const val USER_ROLE = "user_role" //r2
        const val DESCRIPTION = "DESCRIPTION"
        const val WEBSERVICE = "WEBSERVICE"
        const val MESSAGE = "MESSAGE"
        const val TYPE = "TYPE"
        const val SCREEN = "SCREEN"

        // Events
        const val EVENT_ERROR = "error_occured"
        const val EVENT_WEBSERVICE = "web_service_call"

        // User Prop
        const val USER_PROP_STATE = "state"
        const val USER_PROP_SERVICE_TYPE = "service_type"
    }
}
