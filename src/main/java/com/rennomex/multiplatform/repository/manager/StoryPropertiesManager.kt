/*
 * Fetches a story's properties remotely, converts them, saves them through the feed DAO and emits
 * them as a flow.
 */
package com.rennomex.multiplatform.repository.manager

import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.extensions.toStoryPropertiesObject
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StoryPropertiesManager(
    private val storyOverviewRemoteRepository: StoryOverviewRemoteRepository,
    private val eventDAO: StoryFeedDAO,
) {

    /**
     * Emits at most one object, after the DAO update; any failure inside runCatching is swallowed,
     * so the flow then completes empty, running on Dispatchers.Default.
     */
    fun getStoryProperties(key: String): Flow<StoryPropertiesObject> = flow {
        runCatching {
            val properties = storyOverviewRemoteRepository.getStoryProperties(key)
            val newObject = properties.toStoryPropertiesObject()
            eventDAO.updateLeanEvent(key, newObject)
            emit(newObject)
        }
    }.flowOn(Dispatchers.Default)
}
