/*
 * Runs the "moreLike" fetch through loadWithTimeout, labelled "related stories" with the story id.
 */
package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.story.StoryContent

internal suspend fun EventRoomViewModel.loadRelatedStories(content: StoryContent): List<Any>? =
    loadWithTimeout(
        part = "related stories",
        storyId = content.id
    ) {
        fetchMoreLikeStories(content)
    }
