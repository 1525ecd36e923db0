/*
 * Reads and changes the user's followed interests by combining two remote repositories with local
 * DAOs for interests, carousels, search results and story feeds. Read methods either return what
 * interestObjectDAO already holds or first fetch pages from the server into it and then read back,
 * using a page size taken from a paid-feature limit. Follow, unfollow and push changes write local
 * flags around the remote call and delete the "my_following_carousel" so that getMyFollowings
 * rebuilds it on its next call. Follow and unfollow also clear the "my" story feed. Two top-level
 * functions page through followable-entity sources and merge them for getRankedFollowings.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.FollowableEntityCountsDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.extensions.toInterestObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.repository.result.FollowingResult
import com.rennomex.multiplatform.repository.result.PinResult
import com.rennomex.multiplatform.repository.result.PushResult
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO

class FollowingRepositoryImpl(
    private val interestRemoteRepository: InterestRemoteRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestObjectDAO: InterestObjectDAO,
    private val carouselObjectDAO: CarouselObjectDAO,
    private val searchObjectDAO: SearchObjectDAO,
    private val storyFeedDAO: StoryFeedDAO,
    private val logger: MultiplatformLogger,
    paidFeatureStorage: PaidFeatureStorage
) : FollowingRepository {

    /**
     * Read once at construction, so this instance does not see later changes to the feature limit.
     */
    private val pinnedLimit: Int = paidFeatureStorage.getFeature("maxPinnedInterests").limit

    /**
     * Serves as both the request page size and the divisor in every hasMore check; a zero or
     * negative feature limit falls back to 30, so a limit of 0 gives pages of 30.
     */
    private fun getPinnedLimit(): Int {
        return if (pinnedLimit > 0) {
            pinnedLimit
        } else {
            30
        }
    }

    /**
     * With useCache it returns the table as it is, which may be empty, and makes no request.
     * Otherwise it empties the table and loads every page before reading back. A failure inside
     * loadFollowingPages propagates after deleteAll, leaving only the pages stored so far. hasMore
     * is always false here.
     */
    override suspend fun getAllFollowings(useCache: Boolean): FollowingResult {
        val interests = mutableListOf<InterestObject>()

        if (useCache) {
            interestObjectDAO.getAll().run { interests.addAll(this) }
        } else {
            interestObjectDAO.deleteAll()
            loadFollowingPages(0)
            interestObjectDAO.getAll().run { interests.addAll(this) }
        }

        return FollowingResult(
            interests = interests,
            hasMore = false
        )
    }

    /**
     * Fetches when caching is off or the carousel row is missing. Position 0 starts fresh by
     * deleting the carousel and every cached interest, while later positions append. The result is
     * always read from the carousel, not from the interest table.
     */
    override suspend fun getMyFollowings(useCache: Boolean, position: Int): FollowingResult {
        if (!useCache || carouselObjectDAO.getCarouselById("my_following_carousel") == null) {
            if (position == 0) {
                carouselObjectDAO.deleteCarouselById("my_following_carousel")
                interestObjectDAO.deleteAll()
            }

            // A null response becomes an exception; this method has no catch, so the caller
            // receives it.
            val response = interestRemoteRepository.getMyFollowingInterests(
                position,
                getPinnedLimit(),
                true
            ) ?: throw Exception("getMyFollowingInterests() request failed")

            // order = position + index keeps positions global across pages; for example, position
            // 30 and index 2 give 32.
            val interests = response.mapIndexed { index, interestDTO ->
                val order = position + index
                interestDTO.toInterestObject(position = order)
            }
            interestObjectDAO.insertAll(interests)

            // Set up our Carousel for My Followings
            val carouselObject = carouselObjectDAO.getCarouselById("my_following_carousel") ?: CarouselObject(id = "my_following_carousel", type = "my_following_carousel", name = "Following", index = 0, items = emptyList(), carouselType = "")
            val carouselItems = carouselObject.items.toMutableList()
            // Only interests whose ids are not already among the carousel's InterestObject items
            // are appended, so requesting the same page twice adds no duplicates; items of other
            // types are kept as they are.
            carouselItems.addAll(interests.filter { interest -> !carouselItems.mapNotNull { (it as? InterestObject)?.id }.contains(interest.id) })
            carouselObjectDAO.insertCarousel("my_following_carousel", carouselObject.copy(items = carouselItems))
        }

        val followings = carouselObjectDAO.getCarouselById("my_following_carousel")?.items ?: emptyList()

        // sortedByDescending is stable and sorts true above false, so pinned interests come first
        // and each group keeps its carousel order.
        val interests = followings
            .filterIsInstance<InterestObject>()
            .filter { interest ->
                interest.youFollow == true
            }
            .sortedByDescending { interest ->
                interest.pinned == true
            }
        // hasMore is true when the count is an exact multiple of the page limit; with a limit of
        // 30, 60 items give true and 45 give false.
        return FollowingResult(
            interests = interests,
            hasMore = interests.size % getPinnedLimit() == 0
        )
    }

    /**
     * Get the list of your followings.
     *
     * @param useCache Whether to use a cached list of followings.
     * @param position The offset from which to load results. Passing 0 clears the cached followings first.
     * @param extend If true, requests as many items as are currently cached (a single page when none are); otherwise a single page.
     */
    override suspend fun getFollowing(
        useCache: Boolean,
        position: Int,
        extend: Boolean
    ): FollowingResult {
        // Errors from the load are logged and rethrown, so callers still see the failure.
        try {
            if (!useCache || interestObjectDAO.getAll().isEmpty()) {
                // The size is captured before the possible deleteAll so that extend can request as
                // many items as were cached.
                val size = interestObjectDAO.getAll().size
                if (position == 0) {
                    interestObjectDAO.deleteAll()
                }

                // For example, extend with 45 cached items requests 45 items; with none cached it
                // requests one page.
                val limit = if (extend && size > 0) size else getPinnedLimit()
                val response = interestRemoteRepository.getMyFollowingInterests(
                    offset = position,
                    limit = limit
                ) ?: throw Exception("getMyFollowingInterests() request failed")

                // Each stored object gets as its position its index within this response.
                interestObjectDAO.insertAll(
                    response.mapIndexed { index, interestDTO ->
                        interestDTO.toInterestObject(position = index)
                    }
                )
            }
        } catch (error: Throwable) {
            logger.logError(error, "getFollowing() failed")
            throw error
        }

        // Reads the whole table, keeps followed interests and orders them by the first character
        // of the name; hasMore follows the same multiple-of-limit rule.
        return interestObjectDAO.getAll().filter { it.youFollow }.sortedBy { it.name[0] }.let {
            FollowingResult(
                interests = it,
                hasMore = it.size % getPinnedLimit() == 0
            )
        }
    }

    /**
     * With sendRequest, the feed and carousel are cleared before the remote call, and the server's
     * follow flag is then copied into the interest, carousel and search rows. Success returns
     * follow = true with errorCode -1.
     */
    override suspend fun followInterest(interestId: String, sendRequest: Boolean): FollowResult {
        try {
            if (sendRequest) {
                storyFeedDAO.clear("my")
                carouselObjectDAO.deleteCarouselById("my_following_carousel")
                val response = interestRemoteRepository.updateInterest(
                    interestId = interestId,
                    action = "follow"
                )
                val interest = response.toInterestObject()

                interestObjectDAO.insert(interest)
                carouselObjectDAO.followInterest(interestId, interest.youFollow)
                searchObjectDAO.updateInterest(interestId, interest.youFollow)
                return FollowResult(follow = true, error = "", errorCode = -1)
            }
        } catch (error: Throwable) {
            // On failure, a cached interest is marked not followed in all three stores.
            // GroundApiException supplies the text and code, and any other error maps to the
            // generic code 88.
            interestObjectDAO.loadById(interestId)?.let {
                val interest = it.copy(youFollow = false)
                interestObjectDAO.insert(interest)
                carouselObjectDAO.followInterest(interestId, interest.youFollow)
                searchObjectDAO.updateInterest(interestId, interest.youFollow)
            }
            return if (error is GroundApiException) {
                FollowResult(follow = false, error = error.errorText, errorCode = error.errorCode)
            } else {
                FollowResult(follow = false, error = "Unknown error", errorCode = 88)
            }
        }
        // Reached only when sendRequest is false, after no local or remote change has been made.
        return FollowResult(follow = false, error = "Unknown error", errorCode = 88)
    }

    /**
     * Counts person, place and topic entities under the ABOUT relationship, passed straight
     * through with no caching.
     */
    override suspend fun getTopicVisibilityCounts(): FollowableEntityCountsDTO {
        return followableRemoteRepository.getEntityCounts(
            types = setOf(FollowableEntityType.PERSON, FollowableEntityType.PLACE, FollowableEntityType.TOPIC),
            relationships = setOf(FollowableRelationship.ABOUT),
        )
    }

    /**
     * Positions are the index within the chosen response. The results are stored and returned, and
     * any failure is logged and turned into an empty, non-throwing result.
     */
    override suspend fun getDefaultInterests(useV7Api: Boolean): FollowingResult {
        try {
            val results = mutableListOf<InterestObject>()
            if (useV7Api) {
                val response = followableRemoteRepository.getRankedEntities()
                results += response.mapIndexed { index, dto -> dto.toInterestObject(index) }
            } else {
                val response = interestRemoteRepository.getDefaultInterests()
                results += response.interests.mapIndexed { index, interestDTO -> interestDTO.toInterestObject(position = index) }
            }

            interestObjectDAO.insertAll(results)
            return FollowingResult(
                interests = results,
                hasMore = false
            )
        } catch (e: Throwable) {
            logger.logError(e, "getDefaultInterests() failed")
        }

        return FollowingResult(
            interests = emptyList(),
            hasMore = false
        )
    }

    /**
     * Both lambdas adapt the (limit, offset) order that loadAllPages uses; the second one limits
     * sources to those being followed.
     */
    override suspend fun getRankedFollowings(): FollowingResult {
        return loadRankedFollowings(
            { limit, offset ->
                followableRemoteRepository.getRankedEntities(limit = limit, offset = offset)
            },
            { limit, offset ->
                followableRemoteRepository.getEntities(
                    type = FollowableEntityType.SOURCE,
                    followingOnly = true,
                    limit = limit,
                    offset = offset,
                )
            }
        )
    }

    override suspend fun pinInterest(interestId: String): PinResult {
        try {
            // The row is marked pinned locally before the request and then overwritten with the
            // server's version. Any error yields success = false.
            interestObjectDAO.loadById(interestId)?.let {
                interestObjectDAO.insert(
                    it.copy(pinned = true)
                )
            }

            interestRemoteRepository.updateInterest(interestId, "pin").also {
                interestObjectDAO.insert(
                    it.toInterestObject()
                )
            }
            return PinResult()
        } catch (error: Throwable) {
            return PinResult(
                success = false
            )
        }
    }

    /**
     * Mirrors pinInterest with the unpin action and pinned = false.
     */
    override suspend fun unpinInterest(interestId: String): PinResult {
        try {
            interestObjectDAO.loadById(interestId)?.let {
                interestObjectDAO.insert(
                    it.copy(pinned = false)
                )
            }

            interestRemoteRepository.updateInterest(interestId, "unpin").also {
                interestObjectDAO.insert(
                    it.toInterestObject()
                )
            }
            return PinResult()
        } catch (error: Throwable) {
            return PinResult(
                success = false
            )
        }
    }

    /**
     * The carousel is dropped and push is set off locally before the request, and the server's
     * interest is stored afterwards. Errors are caught without logging, and PushResult() is
     * returned either way.
     */
    override suspend fun disablePush(interestId: String, useV7Api: Boolean): PushResult {
        try {
            // Delete From the Carousels
            carouselObjectDAO.deleteCarouselById("my_following_carousel")
            carouselObjectDAO.setPushSettingsForInterest(interestId, false)

            interestRemoteRepository.let { repository ->
                val response = if (useV7Api) {
                    repository.updateInterestNotificationsV7(interestId, "pnUnsubscribe")
                } else {
                    repository.updateInterest(interestId, "pnUnsubscribe")
                }
                interestObjectDAO.insert(response.toInterestObject())
            }
        } catch (error: Throwable) {
        }

        return PushResult()
    }

    /**
     * Push is set on in carousels before the request. On failure that flag is reset to false and
     * the error logged, and a default PushResult is returned in both paths.
     */
    override suspend fun enablePush(interestId: String, useV7Api: Boolean): PushResult {
        try {
            // Delete From the Carousels
            carouselObjectDAO.deleteCarouselById("my_following_carousel")
            carouselObjectDAO.setPushSettingsForInterest(interestId, true)

            interestRemoteRepository.let { repository ->
                val response = if (useV7Api) {
                    repository.updateInterestNotificationsV7(interestId, "pnSubscribe")
                } else {
                    repository.updateInterest(interestId, "pnSubscribe")
                }
                interestObjectDAO.insert(response.toInterestObject())
            }
            return PushResult()
        } catch (error: Throwable) {
            carouselObjectDAO.setPushSettingsForInterest(interestId, false)
            logger.logError(error, "enablePush() failed")
        }
        return PushResult()
    }

    /**
     * All local changes (interest rows, feed, carousel, search flags) happen before a single batch
     * request. If the request throws they stay in place, and the result carries code 99.
     */
    override suspend fun unfollowInterests(interests: List<String>): FollowResult {
        try {
            interests.forEach { interestId ->
                interestObjectDAO.loadById(interestId)?.let { interest ->
                    interestObjectDAO.insert(interest.copy(youFollow = false))
                }
            }
            storyFeedDAO.clear("my")
            carouselObjectDAO.deleteCarouselById("my_following_carousel")
            interests.forEach { id ->
                carouselObjectDAO.followInterest(id, false)
                searchObjectDAO.updateInterest(id, false)
            }
            interestRemoteRepository.updateInterests(
                interestIds = interests,
                action = "unfollow"
            )
            return FollowResult(follow = true, error = "", errorCode = -1)
        } catch (error: Throwable) {
            logger.logError(error, "unfollowInterests() failed")
        }
        return FollowResult(follow = false, error = "Unknown error", errorCode = 99)
    }

    /**
     * The cached row is marked unfollowed even when sendRequest is false; that path then falls
     * through to the generic code-88 result.
     */
    override suspend fun unfollowInterest(interestId: String, sendRequest: Boolean): FollowResult {
        try {
            interestObjectDAO.loadById(interestId)?.let { interest ->
                interestObjectDAO.insert(interest.copy(youFollow = false))
            }
            if (sendRequest) {
                storyFeedDAO.clear("my")
                carouselObjectDAO.deleteCarouselById("my_following_carousel")
                carouselObjectDAO.followInterest(interestId, false)
                searchObjectDAO.updateInterest(interestId, false)
                interestRemoteRepository.updateInterest(
                    interestId = interestId,
                    action = "unfollow"
                ).apply {
                    interestObjectDAO.insert(this.toInterestObject())
                }
                return FollowResult(follow = true, error = "", errorCode = -1)
            }
        } catch (error: Throwable) {
            // On failure only the interest table is set back to followed; the carousel and search
            // flags changed above are not restored here.
            interestObjectDAO.loadById(interestId)?.let { interest ->
                interestObjectDAO.insert(interest.copy(youFollow = true))
            }
            return if (error is GroundApiException) {
                FollowResult(follow = false, error = error.errorText, errorCode = error.errorCode)
            } else {
                FollowResult(follow = false, error = "Unknown error", errorCode = 88)
            }
        }
        return FollowResult(follow = false, error = "Unknown error", errorCode = 88)
    }

    // Loads followed interests page by page until a page comes back shorter than the limit.
    private suspend fun loadFollowingPages(position: Int) {
        // Any failure is logged and rethrown, which unwinds every recursive level.
        try {
            val response = interestRemoteRepository.getMyFollowingInterests(
                offset = position,
                limit = getPinnedLimit()
            ) ?: throw Exception("getMyFollowingInterests() request failed")

            // Positions continue from the offset; with a limit of 30, pages of 30, 30 and 12 are
            // stored at offsets 0, 30 and 60, up to position 71.
            val interests = response.mapIndexed { index, interestDTO ->
                interestDTO.toInterestObject(position = position + index)
            }
            interestObjectDAO.insertAll(interests)

            // Only a full page triggers the next request, one recursion level per page. A last
            // page of exactly the limit therefore costs one extra request, which returns empty.
            if (interests.size == getPinnedLimit()) {
                loadFollowingPages(position + getPinnedLimit())
            }
        } catch (error: Throwable) {
            logger.logError(error, "loadFollowingPages() failed")
            throw error
        }
    }

    companion object
}

/**
 * Loads all pages from a paginated data source by repeatedly calling [pageLoader]
 * with increasing offsets until a page whose size differs from the page size is returned.
 *
 * @param pageLoader A function that loads a page given a limit and offset.
 * @return All accumulated items across all pages.
 */
suspend fun loadAllPages(pageLoader: suspend (Int, Int) -> List<FollowableEntityDTO>): List<FollowableEntityDTO> {
    // A fixed page size that does not depend on the pinned-interest limit.
    val pageSize = 30
    var offset = 0
    val allResults = mutableListOf<FollowableEntityDTO>()
    do {
        val page = pageLoader(pageSize, offset)
        allResults.addAll(page)
        // The offset advances by the actual page size, and the loop stops on any page that is not
        // full, including an empty one. Pages of 30, 30 and 5 mean three calls at offsets 0, 30
        // and 60, giving 65 items.
        offset += page.size
    } while (page.size == pageSize)
    return allResults
}

/**
 * Loads followings from the ranked and the source data sources,
 * keeps the followed ones and deduplicates the results.
 *
 * @param loadRankedPage Function to load a page of ranked followables.
 * @param loadSourcePage Function to load a page of source followables.
 * @return Combined, deduplicated list as a [FollowingResult].
 */
suspend fun loadRankedFollowings(
    loadRankedPage: suspend (Int, Int) -> List<FollowableEntityDTO>,
    loadSourcePage: suspend (Int, Int) -> List<FollowableEntityDTO>,
): FollowingResult {
    // The two sources load one after the other, with ranked pages fully loaded before source
    // pages.
    val ranked = loadAllPages(loadRankedPage)
    val source = loadAllPages(loadSourcePage)
    // Ranked items come first, so on a duplicate (entityType, entityId) key the ranked copy is
    // kept. Positions are assigned after filtering and deduplication, so they run without gaps
    // from 0, and hasMore is false.
    return (ranked + source)
        .filter { it.state.isFollowing }
        .distinctBy { it.reference.entityType to it.reference.entityId }
        .mapIndexed { index, it -> it.toInterestObject(index) }
        .let { FollowingResult(it, false) }
}
