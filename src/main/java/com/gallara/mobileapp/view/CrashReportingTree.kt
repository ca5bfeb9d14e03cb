/*
 * Forwards Timber messages to Crashlytics breadcrumbs, adding any throwable's message as its own
 * line.
 */
package com.gallara.mobileapp.view

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 *  A tree which logs important information for crash reporting.
 */
class CrashReportingTree :
    Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose and debug calls are dropped; the tag is never used.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }
        FirebaseCrashlytics.getInstance().log(message)
        t?.message?.let { FirebaseCrashlytics.getInstance().log(it) }
    }
}
