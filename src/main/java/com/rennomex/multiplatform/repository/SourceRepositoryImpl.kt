/*
 * Routes source actions to the remote repository and keeps a local store built on the DAO in step
 * with it. Bias changes reach the local store only after the remote call reports true, so a failed
 * request leaves local data untouched. Loading sources reads local data first when allowed,
 * otherwise fetches remotely and stores any non-empty result, and in every case answers from the
 * local store.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.body.ReportContentBody
import com.rennomex.multiplatform.repository.body.SourceBiasBody
import com.rennomex.multiplatform.repository.dao.SourceDAO
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.repository.local.SourcesLocalSource
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository

class SourceRepositoryImpl(
    private val dao: SourceDAO,
    private val remoteRepository: SourceRemoteRepository,
    private val cacheManager: CacheManager
) : SourceRepository {

    private val localSource: SourcesLocalSource = SourcesLocalSource(dao)

    // The remote calls give null for a failed request, which counts as false.
    override suspend fun blockSource(sourceId: String): Boolean {
        return remoteRepository.blockSource(sourceId) == true
    }

    override suspend fun unblockSource(sourceId: String): Boolean {
        return remoteRepository.unblockSource(sourceId) == true
    }

    override suspend fun restoreBias(sourceId: String): Boolean {
        // Restoring sends the bias value "reset" through the same change call that changeBias
        // uses.
        val changeResult = remoteRepository.changeBias(SourceBiasBody(sourceId, "reset")) == true
        if (changeResult) {
            localSource.restoreBias(sourceId)
        }
        return changeResult
    }

    override suspend fun changeBias(sourceId: String, bias: String): Boolean {
        val changeResult = remoteRepository.changeBias(SourceBiasBody(sourceId, bias)) == true
        if (changeResult) {
            localSource.changeBias(sourceId, bias)
        }
        return changeResult
    }

    override suspend fun loadSources(storyId: String, useLocalCache: Boolean): List<StorySourceObject> {
        if (useLocalCache) {
            val localSource: List<StorySourceObject> = localSource.getSourcesForStory(storyId)
            if (localSource.isNotEmpty()) {
                return localSource
            }
        }
        // The cache manager decides, under the "source" key, whether the remote fetch may use a
        // cache.
        val cache = cacheManager.shouldUseCache("source")
        val sources = remoteRepository.getStorySources(storyId, cache)

        // A null or empty remote answer stores nothing, so the result is whatever the local store
        // already holds for the story, possibly an empty list.
        if (!sources.isNullOrEmpty()) {
            this.localSource.storeSources(storyId, sources)
        }
        return this.localSource.getSourcesForStory(storyId)
    }

    override suspend fun reportContent(report: ReportContentBody) {
        // The call returns Unit, so callers cannot see whether the report succeeded.
        remoteRepository.reportContent(report)
    }

    companion object
}
