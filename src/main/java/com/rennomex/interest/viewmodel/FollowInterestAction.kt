/*
 * Follows or unfollows an interest through the repository, then shows the outcome on the main
 * context and records preference flags. An empty error string counts as success and leads to
 * ShowFollowFeedback; otherwise ShowFollowError handles it.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class FollowInterestAction(
    private val viewModel: IssuesViewModel,
    private val interest: Interest,
    private val listener: InterestFollowListener,
    private val follow: Boolean
) {
    suspend fun invoke(scope: CoroutineScope) {
        var success = false
        try {
            val result =
                if (follow) // follow interest
                    viewModel.interestRepository.followInterest(interest.id)
                else  // unfollow interest
                    viewModel.interestRepository.unfollowInterest(interest.id)

            // An empty error string marks success; any non-empty error, including code 88 that
            // ShowFollowError hides, sets the interestLimit flag below.
            if (result.error.isEmpty()) {
                withContext(viewModel.coroutineScopeProvider.main.coroutineContext) {
                    ShowFollowFeedback(listener, viewModel, follow, interest).invoke()
                }
                viewModel.localPreferencesRepository.setBoolean("sections_modified", true)
            } else {
                withContext(viewModel.coroutineScopeProvider.main.coroutineContext) {
                    ShowFollowError(result, listener).invoke()
                }
                viewModel.localPreferencesRepository.setBoolean("interestLimit", true)
            }
            // This is reached on both branches, so the cache update and the following_changed flag
            // run whenever the repository returned a result. Only a thrown exception skips them.
            success = true
        } catch (e: Throwable) {
            viewModel.logger.logError(e, "followClicked() failed with exception")
        }
        if (success) {
            viewModel.storyRepository.updateCache()
            viewModel.localPreferencesRepository.setBoolean(
                "following_changed",
                true
            )
        }
    }
}
