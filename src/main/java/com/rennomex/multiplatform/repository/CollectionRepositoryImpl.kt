/*
 * Implements CollectionRepository by sending every read to the remote repository and converting
 * the returned items with toGroundCollectionObject. The follow update writes only to the local
 * DAO, and no read here consults the DAO, so this class does not merge a cached follow change into
 * fetched results.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.CollectionsObjectDAO
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.extensions.toGroundCollectionObject
import com.rennomex.multiplatform.repository.remote.CollectionsRemoteRepository
import com.rennomex.multiplatform.repository.result.GroundCollectionsResult

class CollectionRepositoryImpl(
    private val collectionsDao: CollectionsObjectDAO,
    private val remoteRepository: CollectionsRemoteRepository,
) : CollectionRepository {
    /**
     * Reads the single collection from data.collection in the remote response.
     */
    override suspend fun getCollection(collectionId: String): GroundCollectionObject? =
        remoteRepository.getCollection(collectionId).data.collection.toGroundCollectionObject()

    override suspend fun getCollections(
        offset: Int,
        limit: Int,
    ): GroundCollectionsResult? {
        val result = remoteRepository.getCollections(offset, limit)

        // Wraps the converted items with the remote hasMore flag so that callers can tell whether
        // another offset page exists.
        return GroundCollectionsResult(
            result.collections.map { it.toGroundCollectionObject() },
            result.hasMore,
        )
    }

    /**
     * Passes the arguments straight through; callers who omit offset get the interface default of
     * 0.
     */
    override suspend fun getCollectionStoryFeed(
        collectionId: String,
        limit: Int,
        offset: Int,
    ): List<GroundCollectionFeedStoryDTO> = remoteRepository.getCollectionStoryFeed(collectionId, limit, offset)

    override suspend fun getFollowedCollections(): List<GroundCollectionObject>? {
        val response = remoteRepository.getFollowedCollections()
        return response.map { it.toGroundCollectionObject() }
    }

    override fun updateCachedCollectionFollow(
        collectionId: String,
        isFollowing: Boolean,
    ) {
        collectionsDao.followCollection(collectionId, isFollowing)
    }
}
