/*
 * Calls saveUnifiedFeedStory for one story, passing isFollowing as shouldSave and supplying
 * follow-event and cache-update callbacks bound to this view model's repository.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class SaveStoryAction(
    private val storyId: String,
    private val isFollowing: Boolean,
    private val viewModel: UnifiedFeedViewModel,
) {
    suspend operator fun invoke() {
        saveUnifiedFeedStory(
            storyId = storyId,
            shouldSave = isFollowing,
            followEvent = FollowEventAction(viewModel)::invokeWithArgs,
            updateCache = UpdateCacheReference(viewModel.storyRepository)::invoke,
        )
    }
}
