/*
 * Declares suspending calls to look up one collection by id, page collections by offset and limit,
 * load a collection's story feed and list followed collections, plus one non-suspending call that
 * updates a cached follow flag.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.result.GroundCollectionsResult

interface CollectionRepository {
    suspend fun getCollection(collectionId: String): GroundCollectionObject?

    suspend fun getCollections(
        offset: Int,
        limit: Int,
    ): GroundCollectionsResult?

    suspend fun getCollectionStoryFeed(
        collectionId: String,
        limit: Int,
        offset: Int = 0,
    ): List<GroundCollectionFeedStoryDTO>

    /**
     * The result is nullable, though the shown implementation always returns a list.
     */
    suspend fun getFollowedCollections(): List<GroundCollectionObject>?

    fun updateCachedCollectionFollow(
        collectionId: String,
        isFollowing: Boolean,
    )
}
