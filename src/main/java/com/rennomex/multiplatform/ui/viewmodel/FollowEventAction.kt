/*
 * Forwards a story's follow or unfollow event to the view model's story repository, passing all
 * four arguments unchanged.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class FollowEventAction(
    private val viewModel: UnifiedFeedViewModel,
) {
    suspend fun invokeWithArgs(userId: String, storyId: String, eventType: String, following: Boolean) {
        viewModel.storyRepository.followEvent(userId, storyId, eventType, following)
    }
}
