package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.FeedOption

import kotlinx.coroutines.withContext

/**
 * Refreshes one feed's stories off the main context, then on the main context either offers the
 * update (the update timer fires at once) or re-arms the background check.
 */
class FeedRefreshTask(
    private val model: NewsFragmentViewModel,
    private val feedType: String,
    private val feedId: String,
) {
    suspend fun run() {
        // The last matching option wins when several share this type and feed id; with no match
        // the repository gets an empty URL.
        val feedOption: FeedOption? = model.feedOptions.lastOrNull { it.id == feedType && it.feedId == feedId }
        val feedUrl: String = feedOption?.feedUrl ?: ""
        val updated = if (feedType != "blindspot") {
            model.storyRepository.updateStories(feedType, feedId, feedUrl, 0)
        } else {
            // The default blindspot feed is resolved to the model's blindspot feed id
            val actualFeedId = if (feedId == "DEFAULT") model.getBlindspotFeedId() else feedId
            model.storyRepository.updateStories(feedType, actualFeedId, feedUrl, 0)
        }
        model.logger.logEvent("Content with type=$feedType and $feedId has updates=$updated")
        withContext(model.coroutines.mainContext) {
            // A refresh that found no updates schedules the next check instead of offering one.
            if (updated) model.restartUpdateTimer() else model.startUpdateTimer(feedType, feedId)
        }
    }
}
