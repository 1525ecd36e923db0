/*
 * Flips the follow state of an interest for the interest view model. It updates the shown state
 * and posts feedback first, then calls the repository. A thrown exception, or a result with
 * non-empty error text, restores the original state, and a failed follow (not an unfollow) goes to
 * FollowErrorHandler on the main context. On success it refreshes the story cache, reloads the
 * model's current interest and carousels, and sets three preference flags.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ToggleFollowInterestAction(
    private val interest: Interest,
    private val model: InterestViewModel,
) {
    suspend operator fun invoke() {
        val originFollowingStatus = interest.follow
        val selectedInterestId = interest.id
        // Optimistically flip the follow state before the repository call
        if (selectedInterestId == model.interest.id) {
            model.interestState.update {
                interest.copy(follow = !originFollowingStatus)
            }
        }
        // The feedback depends on the original state and is posted before the repository call
        // ends. For example, follow = true gives the unfollow text.
        model.snackBarMessage.update {
            SnackBarMessage(
                message = model.stringProvider.getString(
                    if (originFollowingStatus) Res.string.unfollow_feedback else Res.string.follow_feedback,
                    interest.name
                )
            )
        }
        try {
            if (originFollowingStatus) {
                model.logger.unfollowInterest(interest.name, "InterestProfile")
                model.interestRepository.unfollowInterest(interest.id)
            } else {
                model.logger.followInterest(interest.name, "InterestProfile")
                model.interestRepository.followInterest(interest.id)
            }
        } catch (ex: Throwable) {
            model.logger.logError(ex, "followClicked() failed with exception")
            // rollback
            if (selectedInterestId == model.interest.id) {
                model.interestState.update {
                    interest.copy(follow = originFollowingStatus)
                }
            }
            // Returning here skips the cache update, the reloads and the flags.
            return
        }.let { result ->
            if (result.error.isNotEmpty()) {
                // rollback
                if (selectedInterestId == model.interest.id) {
                    model.interestState.update {
                        interest.copy(follow = originFollowingStatus)
                    }
                }
                // Only a failed follow reaches the error handler; a failed unfollow is just rolled
                // back.
                if (!originFollowingStatus) {
                    withContext(model.coroutines.mainContext) {
                        FollowErrorHandler(result, model).invoke()
                    }
                }
                return
            }
            model.storyRepository.updateCache()
        }

        // This shadows the parameter, so the reloads use the model's current interest id rather
        // than the toggled interest's id.
        val interest = model.interest
        model.loadInterest(interest.id)
        model.loadCarousels(interest.id)
        model.localPreferencesRepository.setBoolean("following_changed", true)
        model.localPreferencesRepository.setBoolean("sections_modified", true)
        model.localPreferencesRepository.setBoolean("interestLimit", false)
    }
}
