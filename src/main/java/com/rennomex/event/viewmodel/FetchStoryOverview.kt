/*
 * Fetches a story's overview and converts it to StoryContent; a null overview goes to
 * MissingData.fail with the story id.
 */
package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.extensions.toStory
import unnamed.MissingData

internal suspend fun EventRoomViewModel.fetchStoryOverview(storyId: String): StoryContent? =
    storyRepository.getStoryOverview(storyId)?.toStory() ?: MissingData.fail(
        "Story overview missing for ",
        storyId
    )
