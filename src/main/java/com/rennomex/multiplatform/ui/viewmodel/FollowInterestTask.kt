/*
 * Follows or unfollows one interest through the model's interest repository, then reports the
 * outcome to the listener on the main context. A success shows a formatted follow or unfollow
 * message and sets sections_modified; an error sets interestLimit after the listener step. Both
 * paths then refresh the story cache and set following_changed, but a thrown failure is only
 * logged and returns before those steps.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class FollowInterestTask(
    private val isFollow: Boolean,
    private val model: NewsFragmentViewModel,
    private val interest: Interest,
    private val followListener: InterestFollowListener,
) {
    suspend fun run() {
        try {
            val result: FollowResult = if (isFollow) {
                model.interestRepository.followInterest(interest.id)
            } else {
                model.interestRepository.unfollowInterest(interest.id)
            }
            // An empty error string counts as success.
            if (result.error.isEmpty()) {
                withContext(model.coroutines.mainContext) {
                    val string = model.stringProvider.getString(
                        if(isFollow) {
                            Res.string.follow_feedback
                        } else {
                            Res.string.unfollow_feedback
                        },
                        interest.name
                    )
                    followListener.showFollowInterest(string)
                }
                model.localPreferences.setBoolean("sections_modified", true)
            } else {
                withContext(model.coroutines.mainContext) {
                    // Error code 88 shows nothing, other nonzero codes show the error text, and
                    // code 0 with an error opens the interest dialog instead.
                    if (result.errorCode != 0) {
                        if (result.errorCode != 88) {
                            followListener.showFollowError(result.error)
                        }
                    } else {
                        followListener.showInterestDialog(result.error)
                    }
                }
                model.localPreferences.setBoolean("interestLimit", true)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            model.logger.logError(e, "followClicked() failed with exception")
            return
        }
        model.storyRepository.updateCache()
        model.localPreferences.setBoolean("following_changed", true)
    }
}
