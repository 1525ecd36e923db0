/*
 * Refreshes local stories through the repository in the caller's coroutine context, then reports
 * whether the refresh succeeded.
 */
package com.rennomex.interest.viewmodel

import kotlinx.coroutines.withContext

suspend fun LocalInterestProfileActivityViewModel.loadLocalFeed(feedKey: String, feedTitle: String) {
    val updated = storyRepository.updateStories("local", "local", "v06/story/feed/local", 0)
    // The outcome is reported on the main scope's context, with the same branching as
    // applyLocalFeedResult.
    withContext(scopes.main.coroutineContext) {
        if (updated) {
            onLocalStoriesUpdated()
        } else {
            onLocalStoriesNotUpdated(feedKey, feedTitle)
        }
    }
}
