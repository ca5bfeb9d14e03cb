/*
 * Static entry points that forward to the shared SCMAnalytics held at
 * GlobalAccess.instance?.scmAnalytics. If either reference is null, the call is silently dropped.
 * Each logR2Event variant calls the matching logEvent overload with isR2 true and the screen name,
 * so the common user and page parameters get attached. getServiceTypeByURL turns a request URL
 * into a label of the form method, colon, endpoint.
 */
package com.pelnelio.scm.application.analytics

import android.net.Uri
import android.os.Bundle

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString

object SCMAnalyticsUtils {

    fun logEvent(tagName: String, description: String) {
        GlobalAccess.instance?.scmAnalytics?.logEvent(tagName, description)
    }

    fun logR2Event(tagName: String, description: String, screen: String) {
        GlobalAccess.instance?.scmAnalytics?.logEvent(tagName, description, true, screen)
    }

    fun logEvent(tagName: String) {
        GlobalAccess.instance?.scmAnalytics?.logEvent(tagName)
    }

    fun logR2Event(tagName: String, screen: String) {
        GlobalAccess.instance?.scmAnalytics?.logEvent(tagName, true, screen)
    }

    fun logEvent(tagName: String, paramName: String, paramValue: String) {
        GlobalAccess.instance?.scmAnalytics?.logEvent(tagName, paramName, paramValue)
    }

    fun logR2Event(tagName: String, paramName: String, paramValue: String, screen: String) {
        GlobalAccess.instance?.scmAnalytics?.logEvent(tagName, paramName, paramValue, true, screen)
    }

    fun logEvent(tagName: String, paramBundle: Bundle) {
        GlobalAccess.instance?.scmAnalytics?.logEvent(tagName, paramBundle)
    }

    fun logR2Event(tagName: String, paramBundle: Bundle, screen: String) {
        GlobalAccess.instance?.scmAnalytics?.logEvent(tagName, paramBundle, true, screen)
    }

    /**
     * Builds a "methodType:endpoint" label from the API URL, or "auth" for login calls.
     */
    fun getServiceTypeByURL(apiURL: String, methodType: String): String {
        // An empty URL yields an empty label, not "method:".
        if (apiURL.isEmptyString()) {
            return ""
        }
        val serviceType: String
        if (apiURL.contains("login/auth")) {
            serviceType = "auth"
        } else if (Utility.isNumeric(Uri.parse(apiURL).pathSegments.last())) {
            val lastSequence =
                apiURL.replace(Uri.parse(apiURL).lastPathSegment.toString(), "")
            serviceType = methodType + ":" + Uri.parse(lastSequence).lastPathSegment
        } else
            serviceType = try {
                methodType + ":" + Uri.parse(apiURL).lastPathSegment
            } catch (e: Exception) {
                methodType + ":" + apiURL
            }
        return serviceType
    }

    fun logError(message: String, type: String, screen: String) {
        GlobalAccess.instance?.scmAnalytics?.logError(message, type, screen)
    }

    fun logHttpEvent(webserviceTag: String) {
        // This goes to the plain logEvent, so webserviceTag becomes the event name and no bundle
        // is sent.
        GlobalAccess.instance?.scmAnalytics?.logEvent(webserviceTag)
    }

    fun logUserProperties(state: String, serviceType: String) {
        GlobalAccess.instance?.scmAnalytics?.logUserProperties(state, serviceType)
    }
}
