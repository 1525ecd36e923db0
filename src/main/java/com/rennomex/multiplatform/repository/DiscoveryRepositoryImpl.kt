/*
 * Serves the discovery screen's data by loading interest carousels, topic recommendations, paged
 * ground collections and a "mostWrittenAbout" story preview from remote repositories and writing
 * them into local DAOs for later cached reads. Follow and unfollow calls go to the server first,
 * then update the stored interest, carousel or collection flags and clear the cached "my" story
 * feed. In-memory state is shared across calls: the carousel display order, the collections paging
 * cursor (nextOffset, hasMore) and the most-written-about memo. Calling
 * getGroundCollections(false) or resetRelations resets the paging and the memo, and
 * getMoreGroundCollections then continues from the stored cursor.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.body.FollowingInterestUpdateBody
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.CollectionsObjectDAO
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.extensions.toDiscoveryResult
import com.rennomex.multiplatform.repository.extensions.toGroundCollectionObject
import com.rennomex.multiplatform.repository.extensions.toInterestObject
import com.rennomex.multiplatform.repository.remote.CollectionsRemoteRepository
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.result.DiscoveryResult
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.repository.result.GroundCollectionsResult
import com.rennomex.multiplatform.repository.result.MostWrittenAboutResult
import java.util.concurrent.CancellationException

class DiscoveryRepositoryImpl(
    private val carouselDao: CarouselObjectDAO,
    private val interestDao: InterestObjectDAO,
    private val collectionsDao: CollectionsObjectDAO,
    private val storyFeedDao: StoryFeedDAO,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val collectionsRemoteRepository: CollectionsRemoteRepository,
    private val feedRemoteRepository: FeedRemoteRepository
) : DiscoveryRepository {
    /**
     * Records the id and type of one discovery carousel; followInterest matches the type to decide
     * where a related carousel is inserted.
     */
    data class CarouselOrderItem(val id: String, val type: String)

    /**
     * Display order of discovery carousels. It is rebuilt in server order on each network fetch,
     * seeded from cached carousels when empty, and extended by followInterest.
     */
    private val carouselOrder = mutableListOf<CarouselOrderItem>()
    /**
     * Paging cursor for ground collections, advanced only by fetchMoreGroundCollections and reset
     * to 0 with hasMore = true on a non-cached load or resetRelations.
     */
    private var nextOffset: Int = 0
    private var hasMore: Boolean = true
    /**
     * A null result is also stored here, but since only a non-null value short-circuits
     * getMostWrittenAbout, a failed load is retried on the next call.
     */
    private var mostWrittenAboutCache: MostWrittenAboutResult? = null

    override suspend fun followCollection(collectionId: String): FollowResult {
        return setCollectionFollow(collectionId, true)
    }

    /**
     * The server update comes first; only on success are the local interest, carousel flags and
     * related carousel written, and on an API error the locally stored interest is set back to not
     * followed.
     */
    override suspend fun followInterest(carouselType: String, interestId: String): FollowResult {
        try {
            val interest = interestRemoteRepository.updateInterest(interestId, "follow")
            // The youFollow value from the server response is copied over whatever
            // toInterestObject produced.
            interestDao.insert(interest.toInterestObject().copy(youFollow = interest.youFollow))
            // The cached "my" story feed is cleared after every follow change, as also done in
            // unfollowInterest and setCollectionFollow.
            storyFeedDao.clear("my")
            carouselDao.followInterest(interestId, interest.youFollow)

            // A related carousel that fails to load is left out; the follow itself has succeeded.
            val carousel = if (carouselType.isNotEmpty()) {
                // Asks for a carousel of up to 20 interests related to this one; it is only
                // requested when a carousel type was given.
                interestRemoteRepository.getFollowInterestCarousels(FollowingInterestUpdateBody("interestRelated", interestId), limit = 20)
            } else null
            if (carousel != null) {
                val newCarousel = CarouselObject(
                    carousel.id,
                    carouselType = "discovery",
                    name = carousel.name,
                    index = 0,
                    items = carousel.interests.mapIndexed { i, t -> t.toInterestObject(i) },
                    type = carousel.type
                )

                // The related carousel is stored with index 0 and then placed in the display order
                // right after the first carousel of the caller's type.
                carouselDao.insertCarousel(type = "discovery", carousel = newCarousel)
                // indexOfFirst gives -1 when no entry has that type, so the new entry goes to
                // position 0; with order [A(x), B(y)] and type "y" it gives 1 and the entry is
                // added at 2.
                val followInterestPosition = carouselOrder.indexOfFirst { it.type == carouselType }

                // Skipping ids already present keeps repeated follows from duplicating the
                // carousel in the order.
                if (carouselOrder.none { it.id == carousel.id }) {
                    carouselOrder.add(followInterestPosition + 1, CarouselOrderItem(id = carousel.id, type = carousel.type))
                }
                // Each related interest is also stored on its own with index 0.
                carousel.interests.forEach {
                    interestDao.insert(it.toInterestObject(0))
                }
            }

            // errorCode -1 marks success in every FollowResult built here.
            return FollowResult(follow = true, error = "", errorCode = -1)
        } catch (t: Throwable) {
            // Only API errors roll back the local follow flag; other failures return error code 99
            // with no local change.
            if (t is GroundApiException) {
                interestDao.loadById(interestId)?.copy(youFollow = false)?.let {
                    interestDao.insert(it)
                    carouselDao.followInterest(interestId, follow = false)
                }
                return FollowResult(follow = false, error = t.errorText, errorCode = t.errorCode)
            } else {
                return FollowResult(follow = false, error = "Unknown error", errorCode = 99)
            }
        }
    }

    /**
     * Returns cached carousels in display order when allowed and present; otherwise clears the
     * order, fetches up to 20 carousels, drops those with no interests and keeps the first of each
     * duplicate id.
     */
    override suspend fun getDiscoveryCarousels(useCache: Boolean): List<CarouselObject> {
        if (useCache) {
            carouselDao.getCarouselByType("discovery").also {
                if (it.isNotEmpty()) {
                    return getOrderedCarousels(it)
                }
            }
        } else {
            carouselOrder.clear()
            carouselDao.delete("discovery")
        }

        carouselOrder.clear()

        // A null response from the remote call is turned into an exception, which propagates to
        // the caller.
        val process = (interestRemoteRepository.getDiscoveryCarousels(null, limit = 20) ?: throw Exception("getDiscoveryCarousels() request failed")).filter { it.interests.isNotEmpty() }.distinctBy { it.id }
        process.forEach { carousel ->
            CarouselObject(
                carousel.id,
                carouselType = "discovery",
                name = carousel.name,
                items = carousel.interests.mapIndexed { i, t -> t.toInterestObject(i) },
                index = 0,
                type = carousel.type
            ).also { newCarousel ->
                carouselDao.insertCarousel(type = "discovery", carousel = newCarousel)
                // Interests inside a carousel keep their position as index, while the standalone
                // copies are stored with index 0.
                carousel.interests.forEach { interestDao.insert(it.toInterestObject(0)) }
            }
        }
        // The display order is rebuilt in the same order the server returned, after all carousels
        // are stored.
        process.forEach {
            carouselOrder.add(CarouselOrderItem(id = it.id, type = it.type))
        }

        return process.toDiscoveryResult().list
    }

    override suspend fun getDiscoveryResults(
        useCache: Boolean,
        includeGroundCollections: Boolean,
        includeMostWrittenAbout: Boolean
    ): DiscoveryResult {
        // Collections are loaded when either flag is set, because the most-written-about lookup
        // first looks for a "mostWrittenAbout" entry among them.
        val groundCollectionsResult = if (includeMostWrittenAbout.not() && includeGroundCollections.not()) {
            GroundCollectionsResult(collections = emptyList(), hasMore = false)
        } else {
            getGroundCollections(useCache)
        }

        val mostWrittenAbout = if (includeMostWrittenAbout) {
            val cachedCollection = groundCollectionsResult.collections.firstOrNull { it.id == "mostWrittenAbout" }
            getMostWrittenAbout(cachedCollection)
        } else {
            null
        }

        val carousels = getDiscoveryCarousels(useCache)
        // With includeMostWrittenAbout true and includeGroundCollections false, collections are
        // still loaded but the result has an empty list and collectionsHasMore false.
        val collections = if (includeGroundCollections) groundCollectionsResult.collections else emptyList()
        val hasMore = includeGroundCollections && groundCollectionsResult.hasMore
        return DiscoveryResult(
            list = carousels,
            collections = collections,
            collectionsHasMore = hasMore,
            mostWrittenAbout = mostWrittenAbout
        )
    }

    /**
     * Keeps only recommendation carousels whose id is in topicOrder, sorted by that order; a
     * remote list [trending, other, suggested] yields suggested with index 0 and trending with
     * index 1.
     */
    override suspend fun getDiscoveryTopicRecommendations(useCache: Boolean): List<CarouselObject> {
        if (useCache) {
            carouselDao.getCarouselByType("discoveryRecommendations").also {
                if (it.isNotEmpty()) {
                    return getOrderedDiscoveryRecommendations(it)
                }
            }
        } else {
            carouselDao.delete("discoveryRecommendations")
        }

        val process = interestRemoteRepository.getInterestRecommendationsV7()
            .filter {
                topicOrder.contains(it.id)
            }
            .sortedBy {
                topicOrder.indexOf(it.id)
            }

        // Carousels with no interests are skipped after the index is assigned, so stored index
        // values can have gaps.
        val topics = mutableListOf<CarouselObject>()
        process.forEachIndexed { index, carousel ->
            carousel.interests.takeIf { it.isNotEmpty() }?.also { interests ->
                CarouselObject(
                    carousel.id,
                    carouselType = "discoveryRecommendations",
                    name = carousel.name,
                    items = interests.mapIndexed { i, t -> t.toInterestObject(i) },
                    index = index,
                    type = carousel.id
                ).also { newCarousel ->
                    topics.add(newCarousel)
                }
            }
        }
        topics.forEach { carousel ->
            carouselDao.insertCarousel(type = "discoveryRecommendations", carousel = carousel)
            // Items were built from interests, so the cast lets each one also be stored as a
            // standalone interest.
            carousel.items.forEach {
                (it as? InterestObject)?.also {
                    interestDao.insert(it)
                }
            }
        }

        return topics
    }

    /**
     * A non-cached call wipes stored collections and resets the cursor and memo before fetching
     * the first page; a cached call with stored collections returns them with the current hasMore,
     * and with none stored it fetches the next page from the current offset.
     */
    override suspend fun getGroundCollections(useCache: Boolean): GroundCollectionsResult {
        if (!useCache) {
            collectionsDao.deleteAll()
            nextOffset = 0
            hasMore = true
            mostWrittenAboutCache = null
        }

        val collections = collectionsDao.getAll()
        if (useCache && collections.isNotEmpty()) {
            return GroundCollectionsResult(collections, hasMore = hasMore)
        }

        return fetchMoreGroundCollections()
    }

    /**
     * Fetches one page directly, without writing to the DAO or moving the paging cursor.
     */
    override suspend fun getGroundCollectionsPage(offset: Int, limit: Int): GroundCollectionsResult {
        val response = collectionsRemoteRepository.getCollections(offset, limit)
        val collections = response.collections.map { it.toGroundCollectionObject() }
        return GroundCollectionsResult(collections, hasMore = response.hasMore == true)
    }

    override suspend fun getLocalNews(offset: Int, limit: Int, groupId: String?): FeedV7DataDTO {
        return feedRemoteRepository.getLocalNews(offset = offset, limit = limit, groupId = groupId)
    }

    override suspend fun getLocalNewsForPlace(entityId: String, offset: Int, limit: Int, params: Map<String, String>): FeedV7DataDTO {
        return feedRemoteRepository.getLocalNewsForPlace(
            entityId = entityId,
            offset = offset,
            limit = limit,
            params = params
        )
    }

    /**
     * Continues from nextOffset and returns every stored collection, not just the new page.
     */
    override suspend fun getMoreGroundCollections(): GroundCollectionsResult {
        return fetchMoreGroundCollections()
    }

    /**
     * The collection comes from the argument, then the DAO, then a remote load that uses the
     * three-story feed for its headlines.
     */
    override suspend fun getMostWrittenAbout(collection: GroundCollectionObject?): MostWrittenAboutResult? {
        mostWrittenAboutCache?.also {
            return it
        }

        val result = try {
            val mostWrittenAboutCollection = collection ?: collectionsDao.loadById("mostWrittenAbout")
            val feed = collectionsRemoteRepository.getCollectionStoryFeed("mostWrittenAbout", limit = 3)
            MostWrittenAboutResult(collection = mostWrittenAboutCollection ?: feed.loadMostWrittenAboutCollection(), stories = feed)
        } catch (t: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still ends the caller; any other
            // failure gives null.
            if (t is CancellationException) {
                throw t
            }
            null
        }
        mostWrittenAboutCache = result
        return mostWrittenAboutCache
    }

    /**
     * Clears stored carousels, interests and collections and resets paging and the memo; any
     * exception is swallowed, so the call never throws.
     */
    override fun resetRelations() {
        try {
            carouselDao.deleteAll()
            interestDao.deleteAll()
            collectionsDao.deleteAll()
            nextOffset = 0
            hasMore = true
            mostWrittenAboutCache = null
        } catch (e: Throwable) {
        }
    }

    override suspend fun unfollowCollection(collectionId: String): FollowResult {
        return setCollectionFollow(collectionId, false)
    }

    /**
     * Unlike followInterest, a failure here leaves local data untouched.
     */
    override suspend fun unfollowInterest(interestId: String): FollowResult {
        try {
            val interest = interestRemoteRepository.updateInterest(interestId, "unfollow")
            interestDao.insert(interest.toInterestObject().copy(youFollow = false))
            storyFeedDao.clear("my")
            carouselDao.followInterest(interestId, false)
            return FollowResult(follow = false, error = "", errorCode = -1)
        } catch (t: Throwable) {
            if (t is GroundApiException) {
                return FollowResult(follow = false, error = t.errorText, errorCode = t.errorCode)
            } else {
                return FollowResult(follow = false, error = "Unknown error", errorCode = 99)
            }
        }
    }

    /**
     * Builds the collection from the remote "mostWrittenAbout" record, taking headlines from the
     * receiver story list and defaulting a missing description to "" and a missing type to
     * "collection".
     */
    private suspend fun List<GroundCollectionFeedStoryDTO>.loadMostWrittenAboutCollection(): GroundCollectionObject {
        val remote = collectionsRemoteRepository.getCollection("mostWrittenAbout")
        val dto = remote.data.collection
        return GroundCollectionObject(
            id = dto.id,
            title = dto.title,
            description = dto.description ?: "",
            imageUrl = dto.coverImage?.imageUrl,
            colors = dto.colors,
            storyHeadlines = map { it.headline },
            totalStories = dto.totalStories,
            index = 0,
            youFollow = dto.youFollow,
            feedType = dto.type ?: "collection",
            shareUrl = dto.shareUrl
        )
    }

    /**
     * Maps each order entry to the cached carousel with that id, dropping ids with no cached
     * carousel and carousels with no items, so a carousel added by followInterest keeps its place.
     */
    private fun getOrderedCarousels(discoveryCarousels: List<CarouselObject>): List<CarouselObject> {
        // This "carouselOrder" is here to make sure that the followed interest carousel will still place correctly
        if (carouselOrder.isEmpty()) {
            discoveryCarousels.forEach { carousel ->
                carouselOrder.add(CarouselOrderItem(id = carousel.id, type = carousel.carouselType))
            }
        }

        val ordered = carouselOrder.distinctBy { it.id }
            .mapNotNull { ci ->
                discoveryCarousels.firstOrNull { it.id == ci.id }
            }.filter { it.items.isNotEmpty() }
        return ordered
    }

    private fun getOrderedDiscoveryRecommendations(discoveryRecommendations: List<CarouselObject>): List<CarouselObject> {
        // Ids outside topicOrder get Int.MAX_VALUE and sort last; sortedBy is stable, so they keep
        // their cached order.
        return discoveryRecommendations.sortedBy {
            val index = topicOrder.indexOf(it.id)
            if (index >= 0) index else Int.MAX_VALUE
        }.filter { it.items.isNotEmpty() }
    }

    private suspend fun fetchMoreGroundCollections(): GroundCollectionsResult {
        // Once the server reports no more pages, stored collections are returned without a network
        // call.
        if (hasMore.not()) {
            return GroundCollectionsResult(
                collections = collectionsDao.getAll(),
                hasMore = false
            )
        }

        // Fetches three collections per page, appends them to the stored ones and advances the
        // cursor to the server's nextOffset.
        val response = collectionsRemoteRepository.getCollections(offset = nextOffset, limit = 3)
        collectionsDao.insertAll(response.collections.map { it.toGroundCollectionObject() })
        nextOffset = response.nextOffset
        hasMore = response.hasMore
        return GroundCollectionsResult(
            collections = collectionsDao.getAll(),
            hasMore = hasMore
        )
    }

    /**
     * Calls the server, then updates the stored follow flag and clears the "my" feed; on failure
     * the result reports the opposite of the requested state, so follow(true) failing returns
     * follow = false with error code 99.
     */
    private suspend fun setCollectionFollow(collectionId: String, youFollow: Boolean): FollowResult {
        return try {
            if (youFollow) {
                feedRemoteRepository.followFeedV7(type = "collection", id = collectionId)
            } else {
                feedRemoteRepository.unfollowFeedV7(type = "collection", id = collectionId)
            }
            collectionsDao.followCollection(collectionId, youFollow)
            storyFeedDao.clear("my")
            FollowResult(follow = youFollow, error = "", errorCode = -1)
        } catch (t: Throwable) {
            if (t is CancellationException) {
                throw t
            }
            FollowResult(follow = youFollow.not(), error = "Unknown error", errorCode = 99)
        }
    }

    companion object {
        /**
         * Lists the only recommendation ids that are kept, in the order they are shown.
         */
        private val topicOrder = listOf(
            "suggested",
            "trending"
        )
    }
}
