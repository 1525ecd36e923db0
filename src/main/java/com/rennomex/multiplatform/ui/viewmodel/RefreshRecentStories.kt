package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.coroutines.withContext

/**
 * Refreshes the user's recently viewed stories, then reports the outcome to the view model
 * on the main context.
 */
suspend fun refreshRecentStories(
    model: RecentEventsViewModel,
    userId: String,
    type: String,
) {
    val url = "v06/story/feed/recentlyViewed/" + type
    val success = model.repository.updateStories(userId, type, url, 0)
    withContext(model.dispatchers.mainContext) {
        if (success) {
            model.onRefreshSuccess()
        } else {

            model.onRefreshFailure(userId, type)
        }
    }
}
