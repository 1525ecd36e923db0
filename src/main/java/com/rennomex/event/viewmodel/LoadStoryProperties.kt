/*
 * Runs the properties fetch through loadWithTimeout, labelled "properties" with the story id, and
 * returns its nullable result.
 */
package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryProperties

internal suspend fun EventRoomViewModel.loadStoryProperties(content: StoryContent): StoryProperties? =
    loadWithTimeout(
        part = "properties",
        storyId = content.id
    ) {
        fetchStoryProperties(content)
    }
