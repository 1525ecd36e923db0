/*
 * Serves story-room data by fetching each item from a remote source and converting the response
 * with an extension mapper. Following a story is the one operation that also writes locally: it
 * updates the feed DAO after the remote call returns.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.extensions.toStoryPerspectives
import com.rennomex.multiplatform.repository.extensions.toStoryRoomRelatedStories
import com.rennomex.multiplatform.repository.extensions.toStoryRoomStoryData
import com.rennomex.multiplatform.repository.extensions.toStoryRoomSummary
import com.rennomex.multiplatform.repository.remote.StoryRoomRemoteSource
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectives
import com.rennomex.multiplatform.repository.storyroom.StoryRoomRelatedStories
import com.rennomex.multiplatform.repository.storyroom.StoryRoomStoryData
import com.rennomex.multiplatform.repository.storyroom.StoryRoomSummary

class StoryRoomRepositoryImpl(
    private val remoteSource: StoryRoomRemoteSource,
    private val storyFeedDao: StoryFeedDAO,
) : StoryRoomRepository {
    override suspend fun getStory(storyId: String): StoryRoomStoryData {
        return remoteSource.getStory(storyId).toStoryRoomStoryData()
    }

    override suspend fun getRelatedStories(storyId: String): StoryRoomRelatedStories {
        return remoteSource.getRelatedStories(storyId).toStoryRoomRelatedStories()
    }

    override suspend fun getSummary(storyId: String): StoryRoomSummary {
        return remoteSource.getSummary(storyId).toStoryRoomSummary()
    }

    /**
     * Perspectives may be absent. A null remote response short-circuits through the safe call, so
     * the mapper is not run and callers get null.
     */
    override suspend fun getPerspectives(storyId: String): StoryPerspectives? {
        return remoteSource.getPerspectives(storyId)?.toStoryPerspectives()
    }

    override suspend fun setStoryFollowed(
        storyId: String,
        followed: Boolean,
    ) {
        // The remote update runs first. If it throws, the DAO write below is skipped, so local
        // state only changes after the remote call completes.
        remoteSource.setStoryFollowed(storyId, followed)
        storyFeedDao.followLeanEvent(storyId, followed)
    }

    /**
     * Touches only the remote source; nothing is recorded in the DAO.
     */
    override suspend fun trackOpen(storyId: String) {
        remoteSource.trackOpen(storyId)
    }
}
