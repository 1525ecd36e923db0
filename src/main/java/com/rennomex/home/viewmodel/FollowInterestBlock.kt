/*
 * Follows or unfollows an interest from the local feed and reports the outcome to the listener.
 * The invoke call first logs the tracking event and then calls the repository. On an empty error
 * string, it switches to the main scope to show a confirmation message and then marks sections as
 * modified. On a non-empty error, it switches to main to route the error by code and then sets the
 * interestLimit flag. Any exception is logged and swallowed, and only a run that completes without
 * throwing goes on to call loadEvents(0, false).
 */
package com.rennomex.home.viewmodel

import android.app.Application
import android.content.Context
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.home.R
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.rennomex.multiplatform.ui.domain.Interest

@Suppress("EXPERIMENTAL_API_USAGE_ERROR", "TooGenericExceptionCaught")
internal class FollowInterestBlock(
    private val follow: Boolean,
    private val model: LocalFeedListViewModel,
    private val interest: Interest,
    private val listener: InterestFollowListener
) {

    suspend operator fun invoke() {
        runCatching {
            if (follow)
                model.logger.followInterest(interest.name, "LocalFeed")
            else
                model.logger.unfollowInterest(interest.name, "LocalFeed")
            val response = if (follow)
                model.interestRepository.followInterest(interest.id)
            else
                model.interestRepository.unfollowInterest(interest.id)
            val context = model.getApplication<Application>()
            // An empty error string counts as success; any non-empty error, whatever its code,
            // also sets the interestLimit preference below.
            if (response.error.isEmpty()) {
                // Listener callbacks run on the main scope's context, while the preference write
                // happens after returning to the caller's context.
                withContext(model.coroutineScopeProvider.main.coroutineContext) {
                    FollowFeedbackBlock(listener, context, follow, interest).invoke()
                }
                model.preferences.setBooleanValue("sections_modified", true)
            } else {
                withContext(model.coroutineScopeProvider.main.coroutineContext) {
                    FollowErrorBlock(response, listener).invoke()
                }
                model.preferences.setBooleanValue("interestLimit", true)
            }
        }.onFailure { exception ->
            Timber.e(exception, "followClicked() failed with exception")
        }.onSuccess {
            model.loadEvents(0, false)
        }
    }

    class FollowErrorBlock(private val response: FollowResult, private val listener: InterestFollowListener) {

        suspend operator fun invoke() {
            // Code 0 opens the interest dialog, code 88 shows nothing
            when (response.errorCode) {
                0 -> listener.showInterestDialog(response.error)
                88 -> { }
                else -> listener.showFollowError(response.error)
            }
        }
    }

    class FollowFeedbackBlock(
        private val listener: InterestFollowListener,
        private val context: Context,
        private val follow: Boolean,
        private val interest: Interest
    ) {

        suspend operator fun invoke() {
            // Formats the follow or unfollow string resource with the interest name as its
            // argument.
            val message = context.getString(if (follow) R.string.follow_feedback else R.string.unfollow_feedback, interest.name)
            listener.showFollowInterest(message)
        }
    }
}
