/*
 * Declares the suspending remote calls for a story room, each keyed by a story id: reading its
 * summary, story, related stories and perspectives, following it and tracking opens.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.StoryPerspectivesDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomRelatedStoriesDataDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomStoryDataDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomSummaryDTO

interface StoryRoomRemoteSource {
    suspend fun getSummary(storyId: String): StoryRoomSummaryDTO
    suspend fun getStory(storyId: String): StoryRoomStoryDataDTO
    suspend fun getRelatedStories(storyId: String): StoryRoomRelatedStoriesDataDTO
    /**
     * Only this read may return null, so callers must handle absent perspectives.
     */
    suspend fun getPerspectives(storyId: String): StoryPerspectivesDTO?
    suspend fun setStoryFollowed(storyId: String, followed: Boolean)
    suspend fun trackOpen(storyId: String)
}
