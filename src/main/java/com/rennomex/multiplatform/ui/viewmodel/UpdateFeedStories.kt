/*
 * Updates the feed from offset 0, then on the main context starts the update timer if the
 * repository returned true, or else the background timer for this feed.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.coroutines.withContext

suspend fun SavedEventsViewModel.updateFeedStories(feedType: String, feedId: String) {
    val result =
        storyRepository.updateStories(feedType, feedId, feedPath, 0)
    withContext(coroutineProvider.mainContext) {
        if (result) startUpdateTimer() else startBackgroundTimer(feedType, feedId)
    }
}
