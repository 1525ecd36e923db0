package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.story.StoryContent

internal suspend fun EventRoomViewModel.fetchMoreLikeStories(content: StoryContent): List<StoryItem> {
    return (storyRepository.loadStories(
        type = "moreLike",
        contentID = content.id,
        uri = "/v06/story/feed/moreLike/${content.id}",
        page = 0,
        hideReadStories = appPreferences.isHideReadStoriesEnabled
    ).mapNotNull { entity ->
        entity.toDomainStory(appPreferences.isTablet, useLastDateAsSection = false)
    })
}
