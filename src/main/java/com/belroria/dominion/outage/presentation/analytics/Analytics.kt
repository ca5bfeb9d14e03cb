package com.belroria.dominion.outage.presentation.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Wraps our analytics provider.
 */
class Analytics(context: Context) {
    /**
     * getInstance returns one app-wide FirebaseAnalytics, so every Analytics object logs through
     * the same instance.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Log an event
     *
     * @param tagName the String representing the name of the event to be logged
     * @param description the String description of the event
     */
    fun logEvent(tagName: String, description: String) {
        val bundle = Bundle()
        bundle.putString(DESCRIPTION, description)
        firebaseAnalytics.logEvent(tagName, bundle)
    }

    /**
     * Log an event
     *
     * @param tagName the String representing the name of the event to be logged
     */
    fun logEvent(tagName: String) {
        // A null Bundle logs the event with no parameters at all.
        firebaseAnalytics.logEvent(tagName, null)
    }

    /**
     * Log an event
     *
     * @param tagName the String representing the name of the event to be logged
     * @param paramName the String description of the parameter the value is associated with
     * @param paramValue the String value of the event
     */
    fun logEvent(tagName: String, paramName: String, paramValue: String) {
        val bundle = Bundle()
        // The caller's paramName becomes the Bundle key as given, so it must satisfy the same
        // parameter naming rules as the constants below.
        bundle.putString(paramName, paramValue)
        firebaseAnalytics.logEvent(tagName, bundle)
    }

    /**
     * Log an event
     *
     * @param tagName the String representing the name of the event to be logged
     * @param paramBundle Bundle of parameters for logging additional data
     */
    fun logEvent(tagName: String, paramBundle: Bundle) {
        firebaseAnalytics.logEvent(tagName, paramBundle)
    }

    /**
     * Log an error
     *
     * @param message the String message of the error
     * @param type the String description of the error type
     * @param screen The screen name that the error happened on
     */
    fun logError(message: String, type: String, screen: String) {
        val bundle = Bundle()
        bundle.putString(MESSAGE, message)
        bundle.putString(TYPE, type)
        bundle.putString(SCREEN, screen)
        // Every error goes under one event name; message, type and screen tell errors apart.
        firebaseAnalytics.logEvent(EVENT_ERROR, bundle)
    }

    /**
     * Log a request to a webservice
     *
     * @param webserviceTag the String representing the name of the webservice to log
     */
    fun logHttpEvent(webserviceTag: String) {
        val bundle = Bundle()
        bundle.putString(WEBSERVICE, webserviceTag)
        firebaseAnalytics.logEvent(EVENT_WEBSERVICE, bundle)
    }

    /**
     * Log an user profile attributes.
     *
     * @param state String, state abbreviation of the user
     * @param serviceType String description of service type
     */
    fun logUserProperties(state: String, serviceType: String) {
        // User properties stay attached to later events until set again. This differs from event
        // parameters, which belong to a single event.
        firebaseAnalytics.setUserProperty(USER_PROP_STATE, state)
        firebaseAnalytics.setUserProperty(USER_PROP_SERVICE_TYPE, serviceType)
    }

    /**
     * These strings are the names stored in analytics. Renaming one starts a separate series
     * instead of continuing the old one.
     */
    companion object {
        /**
         * Parameters
         */
        const val DESCRIPTION = "DESCRIPTION"
        const val TYPE = "TYPE"
        const val MESSAGE = "MESSAGE"
        const val SCREEN = "SCREEN"
        const val WEBSERVICE = "WEBSERVICE"

        /**
         * Events
         */
        const val EVENT_ERROR = "error_occured"
        const val EVENT_WEBSERVICE = "web_service_call"

        /**
         * User Properties
         */
        const val USER_PROP_STATE = "state"
        const val USER_PROP_SERVICE_TYPE = "service_type"
    }
}
