/*
 * Sends a follow or unfollow request for an interest and reports the outcome to a listener,
 * choosing a path by whether the target is the interest this view model shows. For the shown
 * interest, the interest repository is used and its stored follow flag picks the call. On success
 * it refreshes the follow status, reloads the interest and sets preference flags. For any other
 * interest, the following repository is used and isFollowing picks the call, after which the story
 * cache and the shown interest's events are refreshed. Listener callbacks run on the main
 * dispatcher, while repository and preference work runs in the calling context.
 */
package com.rennomex.interest.viewmodel

import android.app.Application
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun LocalInterestProfileActivityViewModel.followInterestCoroutine(
    interestModel: Interest,
    viewModel: LocalInterestProfileActivityViewModel,
    isFollowing: Boolean,
    listener: InterestFollowListener
) {
    val localInterest = viewModel.interest
    if (interestModel.id == localInterest.id) {
        // The shown interest toggles its own state through the interest repository
        val follow = viewModel.interest.follow
        // Only the logging and repository call are guarded here, so an exception thrown inside
        // onSuccess, including from the main-thread switch, reaches the caller.
        runCatching {
            if (follow) {
                viewModel.logger.unfollowInterest(
                    viewModel.interest.name,
                    "InterestProfile"
                )
                viewModel.interestRepository.unfollowInterest(viewModel.interest.id)
            } else {
                viewModel.logger.followInterest(
                    viewModel.interest.name,
                    "InterestProfile"
                )
                viewModel.interestRepository.followInterest(viewModel.interest.id)
            }
        }.onFailure { error ->
            viewModel.logger.logError(error, "followClicked() failed with exception")
        }.onSuccess { result ->
            val context = viewModel.getApplication<Application>()

            if (result.error.isEmpty()) {
                val currentInterest = viewModel.interest
                // Removing the dispatcher's Job keeps the caller's Job as parent, so the listener
                // work is cancelled along with the calling coroutine.
                withContext(viewModel.dispatchers.main.coroutineContext.minusKey(Job)) {
                    if (!isFollowing) {
                        FollowInterestCoroutine.handleSuccessfulLocalUnfollow(
                            context,
                            listener,
                            currentInterest
                        )
                    } else {
                        FollowInterestCoroutine.handleSuccessfulLocalFollow(
                            context,
                            listener,
                            currentInterest
                        )
                    }
                }
                viewModel.storyRepository.updateCache()
                // Posts the inverse of the captured flag: if follow was true, an unfollow was sent
                // and false is posted.
                viewModel.followStatus.postValue(!follow)
                viewModel.loadInterest(currentInterest.id)
                viewModel.preferences.setBooleanValue("sections_modified", true)
                viewModel.preferences.setBooleanValue("interestLimit", false)
            } else {
                // A failed unfollow of the shown interest triggers no listener callback; only a
                // failed follow is reported.
                if (!follow)
                    withContext(viewModel.dispatchers.main.coroutineContext) {
                        FollowInterestCoroutine.handleLocalFollowError(result, listener)
                    }
            }
        }
    } else {
        // In this branch the listener calls sit inside runCatching, so an exception from them is
        // logged rather than thrown.
        runCatching {
            val result: FollowResult
            if (isFollowing) {
                result = viewModel.followingRepository.followInterest(interestModel.id)
            } else {
                result = viewModel.followingRepository.unfollowInterest(interestModel.id)
            }
            val context = viewModel.getApplication<Application>()

            if (result.error.isEmpty()) {
                withContext(viewModel.dispatchers.main.coroutineContext.minusKey(Job)) {
                    if (!isFollowing) {
                        FollowInterestCoroutine.handleSuccessfulUnfollow(
                            context,
                            listener,
                            interestModel
                        )
                    } else {
                        FollowInterestCoroutine.handleSuccessfulFollow(
                            context,
                            listener,
                            interestModel
                        )
                    }
                }
                viewModel.preferences.setBooleanValue("sections_modified", true)
            } else {
                withContext(viewModel.dispatchers.main.coroutineContext) {
                    FollowInterestCoroutine.handleFollowError(result, listener)
                }
                // Set after any error result from the following repository, whichever direction
                // was requested.
                viewModel.preferences.setBooleanValue("interestLimit", true)
            }
        }.onFailure { error ->
            viewModel.logger.logError(error, "followClicked() failed with exception")
        }.onSuccess { result ->
            viewModel.storyRepository.updateCache()
            // Events are reloaded for the shown interest's id, not for interestModel.
            viewModel.loadEvents(viewModel.interest.id)
        }
    }
}
