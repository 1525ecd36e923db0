/*
 * Follows or unfollows a collection through the discovery repository and reports the outcome on
 * the model's snackbar flow. On success it cancels any pending follow refresh job, stores the
 * follow flag returned by the repository on the model, and sets two preference flags before
 * showing feedback. Repository errors show their own message, and thrown failures show a generic
 * one.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback

import java.util.concurrent.CancellationException

internal suspend fun followCollectionLambda(
    follow: Boolean,
    model: StoryScreenV1ViewModel,
    collection: GroundCollection
) {
    val snackBarFlow = model.snackBarFlow
    val stringProvider = model.stringProvider

    try {
        val result = if (follow) {
            model.discoveryRepository.followCollection(collection.id)
        } else {
            model.discoveryRepository.unfollowCollection(collection.id)
        }
        // A non-empty error string counts as failure, so model state and preferences stay
        // unchanged; the message is still shown unless the error code is 88.
        if (result.error.isNotEmpty()) {
            if (result.errorCode != 88) {
                snackBarFlow.value =
                    SnackBarMessage(message = result.error)
            }
            return
        }
        model.followRefreshJob?.cancel()
        model.updateCollectionFollow(collection.id, result.follow)
        model.localPreferencesRepository.setBoolean(
            "sections_modified",
            true
        )
        model.localPreferencesRepository.setBoolean(
            "following_changed",
            true
        )
        // The feedback uses result.follow rather than the requested follow, so the message matches
        // what the repository reported.
        val feedbackResource = if (result.follow) {
            Res.string.follow_feedback
        } else {
            Res.string.unfollow_feedback
        }
        snackBarFlow.value = SnackBarMessage(
            message = stringProvider.getString(feedbackResource, collection.title)
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it reaches the coroutine instead of being logged and shown
        // as a failure.
        throw e
    } catch (e: Throwable) {
        model.logger.logError(
            e,
            "StoryScreenV1ViewModel.followCollection(${collection.id}, follow=$follow) failed"
        )
        snackBarFlow.value = SnackBarMessage(
            message = stringProvider.getString(Res.string.something_went_wrong)
        )
    }
}
