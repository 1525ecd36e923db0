/*
 * Loads the "moreLike" feed for a story from position 0 and converts the entities to domain
 * stories, dropping any that fail conversion.
 */
package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.story.StoryContent

internal suspend fun EventRoomViewModel.fetchMoreLikeStories(content: StoryContent): List<Any> {
    // hideViewed follows the user's hide-read preference.
    return (storyRepository.loadStories(
        feedType = "moreLike",
        feedId = content.id,
        feedUrl = "/v06/story/feed/moreLike/${content.id}",
        position = 0,
        hideViewed = appPreferences.isHideReadStoriesEnabled()
    ).mapNotNull { entity ->
        entity.toDomainStory(appPreferences.isTablet(), isCompactCardsEnabled = false)
    })
}
