/*
 * Declares the suspend-based contract for discovery data: carousels, recommendations, combined
 * results, collections, most-written-about, local news and follow actions. Only
 * getGroundCollectionsPage has a default body. It pages in memory over the list from
 * getGroundCollections with useCache left at true, and never calls getMoreGroundCollections.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.result.DiscoveryResult
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.repository.result.GroundCollectionsResult
import com.rennomex.multiplatform.repository.result.MostWrittenAboutResult

interface DiscoveryRepository {

    /**
     * As with the other fetches that take a useCache flag, it defaults to true, so a caller
     * wanting a fresh load must pass false.
     */
    suspend fun getDiscoveryCarousels(useCache: Boolean = true): List<CarouselObject>
    suspend fun getDiscoveryTopicRecommendations(useCache: Boolean = true): List<CarouselObject>

    suspend fun getDiscoveryResults(
        useCache: Boolean = true,
        includeGroundCollections: Boolean = false,
        includeMostWrittenAbout: Boolean = false
    ): DiscoveryResult

    suspend fun getGroundCollections(useCache: Boolean = true): GroundCollectionsResult

    /** Get a page of Ground collections */
    suspend fun getGroundCollectionsPage(offset: Int, limit: Int): GroundCollectionsResult =
        getGroundCollections().let { res ->
            val list = res.collections.drop(offset).take(limit)
            // hasMore is true when the source reports more or when items remain past this page.
            // With 10 collections, offset 0 and limit 4 give 4 items and 0+4<10 is true. Offset 8
            // gives 2 items and 8+2<10 is false, so res.hasMore decides. A negative offset or
            // limit makes drop or take throw IllegalArgumentException.
            val hasMore = res.hasMore || (offset + list.size < res.collections.size)
            GroundCollectionsResult(list, hasMore)
        }

    suspend fun getMoreGroundCollections(): GroundCollectionsResult

    suspend fun getMostWrittenAbout(collection: GroundCollectionObject? = null): MostWrittenAboutResult?

    fun resetRelations()

    /**
     * Local news fetch.
     *
     * Returns a feed-shaped payload.
     */
    suspend fun getLocalNews(offset: Int = 0, limit: Int, groupId: String? = null): FeedV7DataDTO

    /**
     * Fetch local news for a specific Ground place [entityId].
     */
    suspend fun getLocalNewsForPlace(
        entityId: String,
        offset: Int = 0,
        limit: Int,
        params: Map<String, String> = emptyMap()
    ): FeedV7DataDTO

    /** Follow a Ground collection. */
    suspend fun followCollection(collectionId: String): FollowResult
    suspend fun unfollowCollection(collectionId: String): FollowResult

    /**
     * Unlike unfollowInterest, following needs the carousel type as well as the interest id.
     */
    suspend fun followInterest(carouselType: String, interestId: String): FollowResult
    suspend fun unfollowInterest(interestId: String): FollowResult

}
