package com.rennomex.home.viewmodel

import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.home.R
import com.rennomex.tracking.followInterest
import com.rennomex.tracking.unfollowInterest
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.domain.Interest

/**
 * Refreshes one feed, then picks the next step on the main context: a restarted update timer when
 * stories changed, otherwise a background update for the same feed.
 */
internal suspend fun NewsFragmentViewModel.updateFeedContent(contentType: String, feedId: String) {
    // With duplicate matching options the last one wins; with no match the feed URL becomes an
    // empty string.
    val option = feeds.lastOrNull { it.id == contentType && it.feedId == feedId }
    val feedUrl = option?.feedUrl.orEmpty()
    val hasUpdates = when (contentType) {
        "blindspot" -> {
            // The "DEFAULT" feed is resolved to the view model's own blindspot feed id
            val id = if (feedId == "DEFAULT") defaultBlindspotFeedId() else feedId
            storyRepository.updateStories(contentType, id, feedUrl, 0)
        }
        else -> storyRepository.updateStories(contentType, feedId, feedUrl, 0)
    }
    Timber.d("Content with type=$contentType and $feedId has updates=$hasUpdates")
    withContext(coroutineScopeProvider.getMain().coroutineContext) {
        if (hasUpdates) restartUpdateTimer() else scheduleBackgroundUpdate(contentType, feedId)
    }
}

internal suspend fun NewsFragmentViewModel.toggleInterestFollow(
    follow: Boolean,
    interest: Interest,
    listener: InterestFollowListener,
) {
    try {
        // Tracking is logged before the repository call, so it is recorded even when the follow
        // fails or throws.
        if (follow) logger.followInterest(interest.name, "TopFeed") else logger.unfollowInterest(interest.name, "TopFeed")
        val followResult =
            if (follow) interestRepository.followInterest(interest.id) else interestRepository.unfollowInterest(interest.id)
        when {
            followResult.error.isEmpty() -> {
                withContext(coroutineScopeProvider.getMain().coroutineContext) {
                    listener.showFollowInterest(
                        stringProvider.getString(if (follow) R.string.follow_feedback else R.string.unfollow_feedback, interest.name)
                    )
                }
                preferences.setBooleanValue("sections_modified", true)
            }
            else -> {
                withContext(coroutineScopeProvider.getMain().coroutineContext) {
                    // An error code of 0 shows a dialog, 88 shows nothing, and any other code
                    // shows an error message.
                    if (followResult.errorCode == 0) {
                        listener.showInterestDialog(followResult.error)
                    } else if (followResult.errorCode != 88) {
                        listener.showFollowError(followResult.error)
                    }
                }
                // This flag is set for every failed result, whatever its code.
                preferences.setBooleanValue("interestLimit", true)
            }
        }
    } catch (te: Throwable) {
        Timber.e(te, "followClicked() failed with exception")
        // An exception skips the cache refresh and the "following_changed" flag, but a returned
        // error still reaches them.
        return
    }
    storyRepository.updateCache()
    localPreferencesRepository.setBoolean("following_changed", true)
}

private suspend fun NewsFragmentViewModel.runScheduledUpdate(contentType: String, feedId: String) {
    scheduleBackgroundUpdate(contentType, feedId)
}
