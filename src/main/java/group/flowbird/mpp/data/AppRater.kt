/*
 * Decides when to ask for a Google Play in-app review and starts it: showInAppReview checks the
 * count and timestamp, requests ReviewInfo asynchronously and launches the flow only if that task
 * succeeds.
 */
package group.flowbird.mpp.data

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import java.util.Date

data class AppRater(
    var boughtTicketsCount: Int = 0,
    //default lastRateUsShowedTimeStamp value = 1 Jan 1970
    var lastRateUsShowedTimeStamp: Long = 0L,
) {
    private fun shouldRequestReview(): Boolean {
        // The first prompt comes only at exactly 5 bought tickets; after that, the prompt returns
        // once 10 days (864,000,000 ms) have passed since the last one, whatever the count.
        return ((lastRateUsShowedTimeStamp == 0L && boughtTicketsCount == 5) ||
                (lastRateUsShowedTimeStamp != 0L && (Date().time - (10 * 24 * 60 * 60 * 1000)) >= (lastRateUsShowedTimeStamp)))
    }

    private fun launchReviewFlowIfSuccessful(
        manager: ReviewManager,
        context: Activity,
        request: Task<ReviewInfo>
    ) {
        if (request.isSuccessful) {
            // We got the ReviewInfo object
            val reviewInfo = request.result
            manager.launchReviewFlow(context, reviewInfo)
        }
    }

    fun showInAppReview(context: Activity) {
        if (shouldRequestReview()) {
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                launchReviewFlowIfSuccessful(manager, context, task)
            }
            // Set when the request is made, not when the flow succeeds, so a failed request still
            // starts the 10-day wait.
            lastRateUsShowedTimeStamp = Date().time
        }
    }
}
