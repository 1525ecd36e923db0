/*
 * Fetches stored properties for the story's id and converts them with toStoryProperties, passing
 * the content itself along.
 */
package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.extensions.toStoryProperties

internal suspend fun EventRoomViewModel.fetchStoryProperties(content: StoryContent): StoryProperties? =
    storyRepository.getStoryProperties(content.id).toStoryProperties(content)
