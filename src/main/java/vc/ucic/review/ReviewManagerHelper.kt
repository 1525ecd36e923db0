/*
 * Decides when to show the Play in-app review prompt and runs it at most until a stored flag is
 * set. checkForReview reads reviewWasMadeByUser; if the flag is unset and shouldRequestReview
 * holds, it requests review info. On success it logs a Popup-Seen event and launches the flow on
 * the activity. The flag is set when the flow completes or when the request fails, so later calls
 * do nothing.
 */
package vc.ucic.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.core.isPro
import kotlinx.collections.immutable.toImmutableMap
import timber.log.Timber

class ReviewManagerHelper(
    context: Context,
    val logger: MultiplatformLogger,
    val preferences: Preferences
) {

    private val reviewManager = ReviewManagerFactory.create(context)
    private val fakeReviewManager = FakeReviewManager(context)

    /**
     * Recomputed on every read. With 5 alerts seen, it is true for any user. A pro user with 2
     * alerts and 3 sessions after subscribing also qualifies. A non-pro user with 4 alerts does
     * not.
     */
    private val shouldRequestReview: Boolean
        get() {
            val alertsSeenCount = preferences.getIntProperty("alertsSeen", 0)
            // A null user counts as not pro.
            val isPro = preferences.user?.isPro() == true
            return alertsSeenCount >= ALERTS_TRIGGER
                    || (isPro && preferences.sessionCountAfterSubscription >= SESSION_TRIGGER)
        }

    fun checkForReview(activity: Activity) {
        val wasReviewMade = preferences.getBooleanValue("reviewWasMadeByUser", false)
        if (!wasReviewMade && shouldRequestReview) {
            requestReview(activity)
        }
    }

    private fun requestReview(activity: Activity) {
        val request = reviewManager.requestReviewFlow()
        // The listener runs asynchronously. The activity passed in is used later, when the flow
        // launches.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.getResult()

                val extraProperty : MutableMap<String,String> = HashMap()
                extraProperty["Variant"] = "Review"

                logger.logAmplitudeEvent(
                    name = "Popup-Seen",
                    extraProperty.toImmutableMap()
                )

                // The ReviewInfo from this successful request goes straight to launchReviewFlow on
                // the same activity.
                reviewManager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener { flowTask -> onReviewFlowComplete(flowTask) }
            } else {
                Timber.e(task.exception, "Not able to launch review flow")
                // A failed request also sets the flag, so the prompt is never retried after one
                // failure.
                preferences.setBooleanValue("reviewWasMadeByUser", true)
            }
        }
    }

    private fun onReviewFlowComplete(task: Task<*>) {
        // The flow has finished. The API does not indicate whether the user
        // reviewed or not, or even whether the review dialog was shown. Thus, no
        // matter the result, we continue our app flow.
        preferences.setBooleanValue("reviewWasMadeByUser", true)
    }

    companion object {
        const val ALERTS_TRIGGER = 5
        const val SESSION_TRIGGER = 3
    }
}
