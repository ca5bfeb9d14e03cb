/*
 * Gives dialog fragments a full-screen, edge-to-edge base: onCreate applies the dialog theme and
 * then runs the initViewModel and setObservers hooks, and onStart sizes the window. Subclasses
 * override the hooks and the bar, full-screen and screen-name properties. The logging helpers
 * forward to SCMAnalyticsUtils, and the R2 variants and HTTP errors are tagged with
 * analyticsScreenName.
 */
package com.pelnelio.scm.application.baseview

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.utils.SCMProgressDialog
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.enableEdgeToEdgeForDialogWithTheme
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.module.app_rating.AppRatingListener
import com.pelnelio.scm.module.app_rating.AppRatingScreen

open class BaseDialogFragment : DialogFragment() {
    open fun initViewModel() {}
    open fun setObservers() {}
    /**
     * Shows nothing when the fragment is detached and activity is null.
     */
    open fun showLoader() {
        activity?.let {
            SCMProgressDialog.showProgressDialog(it)
        }
    }

    fun logEvent(tagName: String, description: String) {
        SCMAnalyticsUtils.logEvent(tagName, description)
    }

    /**
     * Same as logEvent, but also passes analyticsScreenName, which is empty unless a subclass
     * overrides it.
     */
    fun logR2Event(tagName: String, description: String) {
        SCMAnalyticsUtils.logR2Event(
            tagName,
            description,
            analyticsScreenName
        )
    }

    fun logEvent(tagName: String) {
        SCMAnalyticsUtils.logEvent(tagName)
    }

    fun logR2Event(tagName: String) {
        SCMAnalyticsUtils.logR2Event(tagName, analyticsScreenName)
    }

    fun logEvent(tagName: String, paramName: String, paramValue: String) {
        SCMAnalyticsUtils.logEvent(tagName, paramName, paramValue)

    }

    fun logR2Event(tagName: String, paramName: String, paramValue: String) {
        SCMAnalyticsUtils.logR2Event(tagName, paramName, paramValue, analyticsScreenName)

    }

    fun logEvent(tagName: String, paramBundle: Bundle) {
        SCMAnalyticsUtils.logEvent(tagName, paramBundle)

    }

    fun logR2Event(tagName: String, paramBundle: Bundle) {
        SCMAnalyticsUtils.logR2Event(tagName, paramBundle, analyticsScreenName)

    }

    fun checkAndAskForAppRating(screen: AppRatingScreen) {
        // Does nothing if the hosting activity does not implement AppRatingListener.
        if (activity is AppRatingListener) {
            val listener: AppRatingListener = (activity as AppRatingListener)
            listener.checkAndAskForAppRating(screen)
        }
    }

    open fun hideLoader() {
        SCMProgressDialog.hideProgressDialog()
    }

    open val transparentStatusBar: Boolean
        get() = true

    open val transparentNavigationBar: Boolean
        get() = true

    open fun makeFullScreen(): Boolean = false

    /**
     * Empty by default, so R2 events and HTTP errors carry an empty screen name unless a subclass
     * overrides it.
     */
    open val analyticsScreenName: String
        get() {
            return ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the style must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)

         // The view model hook runs before setObservers, and overrides of setObservers may rely on
         // that order.
         initViewModel()
         setObservers()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, and both sides are stretched to
        // MATCH_PARENT.
        dialog?.window?.setLayout(
            MATCH_PARENT,
            MATCH_PARENT
        )

        dialog?.window?.enableEdgeToEdgeForDialogWithTheme(transparentStatusBar, transparentNavigationBar)

        if (makeFullScreen()) {
            val window = this.dialog?.window
            val activityWindow = activity?.window

            if (window != null && activityWindow != null) {
                // Copies the activity window's attributes but keeps the dialog's own window type,
                // so the dialog takes on the activity's flags without changing its window kind.
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(activityWindow.attributes)
                layoutParams.type = window.attributes.type
                window.attributes = layoutParams

                // Size the dialog to the activity's decor view
                val width = activityWindow.decorView.width
                val height = activityWindow.decorView.height
                SLog.i(
                    "BaseDailodWIndow",
                    "Width:${width}, Height: " + height
                )
                window.setLayout(width, height)
            }
        }
        // Applies edge-to-edge insets to the top and bottom of the fragment's view, if that view
        // has been created.
        view?.handleEdgeToEdge(top = true, bottom = true)
    }

    fun logHttpEvent(
        webserviceTag: String
    ) {
        SCMAnalyticsUtils.logEvent(webserviceTag)
    }

    fun logError(message: String, type: String, screen: String) {
        SCMAnalyticsUtils.logError(message, type, screen)
    }

    fun logHttpError(mError: ErrorObserver?) {
        // A null error logs nothing; otherwise the message is logged with a service type derived
        // from the error's URL and method.
        mError?.let {
            logError(
                it.message,
                SCMAnalyticsUtils.getServiceTypeByURL(mError.apiUrl, mError.apiMethod),
                analyticsScreenName
            )
        }
    }

    fun logUserProperties(state: String, serviceType: String) {
        SCMAnalyticsUtils.logUserProperties(state, serviceType)

    }

}
