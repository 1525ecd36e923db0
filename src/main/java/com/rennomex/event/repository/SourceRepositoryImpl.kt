/*
 * Loads sources by preferring the stored copy, otherwise fetching from the API, storing a
 * non-empty result and rereading it from the database. Bias changes and restores go only to the
 * local store and are never sent to the API.
 */
package com.rennomex.event.repository

import com.rennomex.event.repository.api.StorySourceApi
import com.rennomex.event.repository.source.SourcesLocalSource
import com.rennomex.event.repository.source.SourcesRemoteSource
import com.rennomex.repository.cache.CacheManager
import com.rennomex.repository.dao.SourceDAO
import com.rennomex.repository.objects.StorySourceObject

class SourceRepositoryImpl(
    val sourceApi: StorySourceApi,
    val sourceDAO: SourceDAO,
    private val cacheManager: CacheManager
) : SourceRepository {

    // Sources
    private val remoteSource = SourcesRemoteSource(sourceApi)
    private val localSource = SourcesLocalSource(sourceDAO)

    override suspend fun loadSources(
        storyId: String,
        useLocalCache: Boolean
    ): List<StorySourceObject> {

        // With the flag set, a non-empty local result returns at once, while an empty one falls
        // through to the network path.
        if (useLocalCache) {
            val localSources = localSource.getSourcesForStory(storyId)
            if (localSources.isNotEmpty()) {
                return localSources
            }
        }

        // The cache decision is keyed by the fixed "source" feed name, so all stories share one cache
        // policy here.
        val shouldUseCache = cacheManager.shouldUseCache("source")

        val remoteSources = remoteSource.loadSourcesForStory(storyId, shouldUseCache)

        //Store the sources in database
        if (!remoteSources.isNullOrEmpty()) {
            localSource.storeSources(storyId, remoteSources)
        }

        // This path returns what the local store holds, so an empty or null remote response yields
        // whatever was stored before, possibly nothing.
        return localSource.getSourcesForStory(storyId)
    }

    /**
     * Only local data is changed here; no call reaches sourceApi.
     */
    override suspend fun changeBias(sourceId: String, bias: String) {

        localSource.changeBias(sourceId, bias)
    }

    override suspend fun restoreBias(sourceId: String) {

        localSource.restoreBias(sourceId)
    }

    companion object
}
