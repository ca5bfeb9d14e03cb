/*
 * Counts visits to configured screens in preferences and sends an in-app rating broadcast when a
 * screen reaches its remotely configured threshold. checkAndAskForAppRatingCount finds the config
 * entry for the screen and passes its visitsRequired to checkAndAskForAppRating. That method
 * counts at most one visit per calendar day, using a count key and a last-visit-date key derived
 * from the screen name. startInAppRating runs the Play review flow and, when it ends, calls
 * onAppRatingCompleted. onAppRatingCompleted resets the counts of every configured screen and
 * stamps today's date on each.
 */
package com.pelnelio.scm.module.app_rating

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility

class AppRatingUtils {
    companion object {
        private const val LAST_VISIT_DATE_FORMAT = "MM-dd-yyyy"

        /**
         * Counts a visit to the screen (at most once a day) and sends the in-app rating broadcast
         * every time the required number of visits is reached, or right away when none are required.
         */
        private fun checkAndAskForAppRating(
            mAppRatingScreen: AppRatingScreen,
            mVisitsRequired: Long?,
            context: Context,
        ) {
            // Keys are built from the screen name, so each screen keeps its own count and date,
            // and onAppRatingCompleted rebuilds the same keys to reset them.
            val screenVisitCountKey = "${mAppRatingScreen.screenName}_visit_count"
            val lastVisitDateKey = "${mAppRatingScreen.screenName}_last_visit_date"


            // Retrieve existing screen visit count
            var screenVisitCount = (PreferenceHelper.getPreference(
                screenVisitCountKey, 0L
            ) as Number).toLong()

            // With zero visits required, the broadcast is sent on every call, without counting or
            // storing a date, so the once-a-day limit does not apply.
            if (mVisitsRequired == 0L) {
                Utility.sendInAppRatingBroadcastToDER1(
                    context
                )
            } else {
                // Skip if this screen was already counted today
                val lastVisitDate = PreferenceHelper.getPreference(
                    lastVisitDateKey, ""
                ) as String
                val currentDate =
                    SCMDateUtils.getCurrentDateInGivenFormat(LAST_VISIT_DATE_FORMAT)
                // Both values use the MM-dd-yyyy format, so any second visit on the same calendar
                // day returns before the count changes.
                if (currentDate == lastVisitDate) {
                    return //No need to show the rating
                }

                // Worked case with visitsRequired 3: a stored count of 2 becomes 3, 3 mod 3 is 0,
                // so the broadcast is sent and 0 is stored; a stored count of 0 becomes 1, with no
                // broadcast.
                screenVisitCount++

                if (screenVisitCount.mod(mVisitsRequired ?: 0L) == 0L) {
                    Utility.sendInAppRatingBroadcastToDER1(
                        context
                    )
                }
                // The count is stored modulo the threshold, so it restarts at 0 after each
                // broadcast and the prompt recurs every visitsRequired counted days.
                screenVisitCount = screenVisitCount.mod(mVisitsRequired ?: 0L)
                // Store the updated values in shared preferences
                PreferenceHelper.setPreference(screenVisitCountKey, screenVisitCount)

                // Today's date is saved only after a counted visit, which makes the date check
                // above skip later visits today.
                PreferenceHelper.setPreference(lastVisitDateKey, currentDate)
            }
        }

        private fun startInAppRating(context: Context) {
            val manager: ReviewManager = ReviewManagerFactory.create(context)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo: ReviewInfo = task.result

                    // launchReviewFlow needs an Activity, so a context that is not an Activity
                    // throws ClassCastException here.
                    val flow: Task<Void> = manager.launchReviewFlow(context as Activity, reviewInfo)
                    flow.addOnCompleteListener {
                        // Runs when the review flow ends, and resets every screen's count through
                        // onAppRatingCompleted.
                        onAppRatingCompleted()
                        SLog.e("Utility", "Done the rating pop up")
                    }
                } else {
                    // On a failed request, only the error message is logged, and the visit counts
                    // are left unchanged.
                    val exception = request.exception
                    SLog.e("Utility", "Problem with rating ${exception?.localizedMessage}")
                }
            }
        }

        /** Use this Function
         * Check and ask for app rating
         * @param screen Screen on which we want to show the rating dialog
         * @param context Context
         */
        fun checkAndAskForAppRatingCount(screen: AppRatingScreen, context: Context) {
            val remoteConfigData =
                GlobalAccess.getRemoteConfig()?.getArrayList("appRatingConfig", AppRatingConfigData::class.java)
            remoteConfigData?.let {
                // Takes the first entry whose screenName matches; a missing config or no match
                // means no visit is counted.
                val appRatingConfigData = it.find { configData -> configData.screenName == screen.screenName }
                appRatingConfigData?.let { configData ->
                    val visitsRequired = configData.visitsRequired
                    checkAndAskForAppRating(
                        screen,
                        visitsRequired.toLong(),
                        context
                    )
                }
            }
        }

        /**
         * Invoke this function on App Rating Completed
         */
        fun onAppRatingCompleted() {
            val currentDate = SCMDateUtils.getCurrentDateInGivenFormat(
                LAST_VISIT_DATE_FORMAT
            )
            GlobalAccess.getRemoteConfig()?.getArrayList("appRatingConfig", AppRatingConfigData::class.java)
                ?.let {
                    // For every configured screen, the count key is removed, so the next read
                    // falls back to 0, and the last-visit date is set to today, so visits later
                    // today are not counted.
                    for (item in it) {
                        val screenName = item.screenName
                        val screenVisitCountKey = "${screenName}_visit_count"
                        val lastVisitDateKey = "${screenName}_last_visit_date"

                        // Clear Count in Local Storage
                        PreferenceHelper.removePreference(screenVisitCountKey)
                        PreferenceHelper.setPreference(lastVisitDateKey, currentDate)
                    }
                }
        }
    }
}
