/*
 * Declares the suspending operations behind a single story's room view: loading the story, its
 * related stories and summary, following it, recording an open, and fetching perspectives.
 * Perspectives is the only call whose result may be null.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.storyroom.StoryPerspectives
import com.rennomex.multiplatform.repository.storyroom.StoryRoomRelatedStories
import com.rennomex.multiplatform.repository.storyroom.StoryRoomStoryData
import com.rennomex.multiplatform.repository.storyroom.StoryRoomSummary

interface StoryRoomRepository {
    suspend fun getStory(storyId: String): StoryRoomStoryData
    suspend fun setStoryFollowed(storyId: String, followed: Boolean)
    suspend fun getPerspectives(storyId: String): StoryPerspectives?
    suspend fun getRelatedStories(storyId: String): StoryRoomRelatedStories
    suspend fun getSummary(storyId: String): StoryRoomSummary
    suspend fun trackOpen(storyId: String)
}
