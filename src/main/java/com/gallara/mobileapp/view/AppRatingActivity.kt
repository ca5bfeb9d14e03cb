package com.gallara.mobileapp.view

import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelnelio.scm.application.utils.SLog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class AppRatingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startInAppRating()
    }

    private fun startInAppRating() {
        // In-app-review initialization
        val reviewManager =
            ReviewManagerFactory.create(
                this
            )
        val requestReviewFlow = reviewManager.requestReviewFlow()
        // The request runs asynchronously. The activity finishes after the launched review flow
        // completes, or as soon as the request fails.
        requestReviewFlow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                // This listener runs once the review flow ends, whether or not the user left a
                // rating, so the broadcast means the pop up was shown, not that a rating was
                // given.
                flow.addOnCompleteListener {
                    // Tell local listeners synchronously that the rating pop up has been shown
                    val localBroadcastManager = LocalBroadcastManager.getInstance(
                        this
                    )
                    localBroadcastManager.sendBroadcastSync(
                        Intent("IN_APP_RATING_COMPLETED")
                    )
                    SLog.e("Utility", "Done the rating pop up")
                    finish()
                }
            } else {
                // The failure is read from the request task itself.
                SLog.e("Utility", "Problem with rating " + requestReviewFlow.exception?.localizedMessage)
                finish()
            }
        }
    }
}
