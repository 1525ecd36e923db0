/*
 * Serves carousels, insets and interests from local DAOs, and goes to the remote repositories when
 * the cache is empty or must be bypassed. getCarousels and getInsets share one pattern. They build
 * a cache key by joining feedType and feedId, and return any stored rows sorted by index.
 * Otherwise they fetch, insert each carousel under that key and read the DAO again. Follow and
 * unfollow first update the server, then store the returned interest with youFollow forced, patch
 * the search and carousel caches, and clear the "my" story feed.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.body.FeedCarouselsBody
import com.rennomex.multiplatform.repository.body.SourceBiasBody
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.extensions.toInterestObject
import com.rennomex.multiplatform.repository.extensions.toStoryObject
import com.rennomex.multiplatform.repository.remote.InsetRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.repository.result.FollowResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * All DAOs and remote repositories come in through an internal constructor, so instances are
 * created only inside this module.
 */
class InterestRepositoryImpl internal constructor(
    private val storyFeedDao: StoryFeedDAO,
    private val interestObjectDao: InterestObjectDAO,
    private val carouselObjectDao: CarouselObjectDAO,
    private val searchObjectDao: SearchObjectDAO,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val insetRemoteRepository: InsetRemoteRepository
): InterestRepository {

    override suspend fun getCarousels(
            feedType: String,
            feedId: String?,
    ): List<CarouselObject> {
        // The key is plain concatenation: feedType "topic" with feedId "42" gives "topic42", while
        // a null or empty feedId gives just "topic".
        val carouselType = feedType + if (feedId.isNullOrEmpty()) "" else feedId
        val result = carouselObjectDao.getCarouselByType(carouselType).sortedBy { it.index }
        // Cached rows are returned without contacting the server; deleteCarousels with the same
        // arguments clears them so the next call fetches again.
        if (result.isNotEmpty()) {
            return result
        }

        // A null list response throws before anything is stored, so the cache stays empty for this
        // key.
        val carousels = interestRemoteRepository.getInterestCarousels(FeedCarouselsBody(feedType, feedId))
            ?: throw Exception("getCarousels($feedType, $feedId) request failed")

        carousels.forEachIndexed { index, carouselDto ->
            val carouselId = carouselDto.carouselId
            // One extra request per carousel, each asking for 20 interests; the list position
            // becomes the stored index, which keeps the server's order after sortedBy.
            // A failed request drops the carousels stored so far, so a partial set is not served
            // from the cache on the next call.
            val carouselWithInterests = try {
                interestRemoteRepository.getInterestCarousel(carouselId, 20)
                    ?: throw Exception("getInterestCarousel($carouselId) request failed")
            } catch (t: Throwable) {
                carouselObjectDao.delete(carouselType)
                throw t
            }

            // Only the interests from the per-carousel response are kept; the carousel list
            // response supplies just the ids and the order.
            val items = carouselWithInterests.interests.map { it.toInterestObject() }
            carouselObjectDao.insertCarousel(carouselType, CarouselObject(
                carouselWithInterests.id,
                carouselType,
                carouselWithInterests.name,
                index,
                items,
                carouselWithInterests.type)
            )

        }

        // The result is read back from the DAO instead of being built in memory, so callers get
        // exactly what was stored, ordered by the saved position.
        return carouselObjectDao.getCarouselByType(carouselType).sortedBy { it.index }
    }

    /**
     * Unlike getCarousels, feedId is non-null here and is appended as is, so the key rule matches
     * only when feedId is non-empty.
     */
    override suspend fun getInsets(feedType: String, feedId: String): List<CarouselObject> {
        val carouselType = feedType + feedId
        val result = carouselObjectDao.getCarouselByType(carouselType).sortedBy { it.index }
        if (result.isNotEmpty()) {
            return result
        }

        val inserts = insetRemoteRepository.getFeedInsets(
            feedType = feedType,
            feedId = feedId
        ) ?: throw Exception("getInsets($feedType, $feedId) request failed")

        inserts.inserts.forEachIndexed { index, insert ->
            val interests = insert.interests?.map { interest ->
                interest.toInterestObject()
            } ?: listOf()
            val candidates = insert.candidates?.map { candidate ->
                candidate.toInterestObject()
            } ?: listOf()
            val issues = insert.issues?.map { issue ->
                issue.toInterestObject()
            } ?: listOf()
            val stories = insert.dailyBriefs?.stories?.map { story ->
                story.toStoryObject()
            } ?: listOf()
            // The id falls back from the inset's own id to the response id, and then to a freshly
            // generated UUID, so every stored inset has an id.
            val id = insert.id ?: inserts.id ?: generateUUID()
            val title = insert.title ?: ""
            // The inset's own index takes precedence over its position in the list
            val idx = insert.index ?: index
            // Items take the first non-empty list in the order interests, candidates, issues,
            // stories; for example, no interests and three candidates gives the three candidates.
            val carousel = CarouselObject(
                id = id,
                type = carouselType,
                name = title,
                index = idx,
                items = if (interests.isNotEmpty()) {
                    interests
                } else if (candidates.isNotEmpty()) {
                    candidates
                } else if (issues.isNotEmpty()) {
                    issues
                } else {
                    stories
                },
                carouselType = insert.type,
            )
            // Insets with no items are not stored, so if every inset is empty the cache stays
            // empty and the next call fetches again.
            if (carousel.items.isNotEmpty()) {
                carouselObjectDao.insertCarousel(carouselType, carousel)
            }
        }

        return carouselObjectDao.getCarouselByType(carouselType).sortedBy { it.index }
    }

    /**
     * Always fetches from the server, with no cache check, and stores the result at index 0 under
     * the carousel's own type, which serves as both key and carouselType.
     */
    override suspend fun getCarousel(carouselId: String, limit: Int): CarouselObject {
        val carouselWithInterests = interestRemoteRepository.getInterestCarousel(carouselId, limit)
            ?: throw Exception("getInterestCarousel($carouselId) request failed")

        val carouselType = carouselWithInterests.type
        val index = 0
        val items = carouselWithInterests.interests.map { it.toInterestObject() }

        val newCarousel = CarouselObject(
            id = carouselWithInterests.id,
            type = carouselType,
            name = carouselWithInterests.name,
            index = index,
            items = items,
            carouselType = carouselType,
        )

        carouselObjectDao.insertCarousel(carouselType, newCarousel)

        // The stored row is looked up by type and id; if the DAO returns null, the object built
        // above is returned instead.
        return carouselObjectDao.getCarouselByType(carouselType, carouselId) ?: newCarousel
    }

    /**
     * Uses the same key rule as getCarousels, so it removes exactly the rows that call cached for
     * these arguments.
     */
    override fun deleteCarousels(feedType: String, feedId: String?) {
        val carouselType = feedType + if (feedId.isNullOrEmpty()) "" else feedId
        carouselObjectDao.delete(carouselType)
    }

    /**
     * The cached interest is used only when it exists and useCache is true; otherwise the server
     * is asked and the cache is overwritten with the new copy.
     */
    override suspend fun getInterestObject(interestId: String, useCache: Boolean): InterestObject {
        val interestObject = interestObjectDao.loadById(interestId)
        if (interestObject != null && useCache) {
            return interestObject
        }
        val interestDto = interestRemoteRepository.getInterest(interestId)
            ?: throw Exception("getInterest($interestId) request failed")

        // The stored object and the returned object come from two separate conversions of the same
        // DTO.
        interestObjectDao.insert(interestDto.toInterestObject(0))

        return interestDto.toInterestObject(0)
    }

    /**
     * Errors are reported in the result instead of being thrown: a GroundApiException passes on
     * the server's text and code, and any other failure gives "Unknown error" with code 99.
     * Success is marked by errorCode -1.
     */
    override suspend fun followInterest(interestId: String): FollowResult {
        return try {
            val interestDto = interestRemoteRepository.updateInterest(interestId, "follow")
            // youFollow is set to true whatever the server's DTO says, so the local copy matches
            // the action just taken.
            interestObjectDao.insert(interestDto.toInterestObject().copy(youFollow = true))
            updateAfterInterestFollow(interestId)

            return FollowResult(
                follow = true,
                error = "",
                errorCode = -1
            )
        } catch (e: GroundApiException) {
            FollowResult(
                follow = false,
                error = e.errorText,
                errorCode = e.errorCode
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the broad Throwable branch below does not absorb
            // coroutine cancellation.
            throw e
        } catch (t: Throwable) {
            FollowResult(
                follow = false,
                error = "Unknown error",
                errorCode = 99
            )
        }
    }

    /**
     * There is no GroundApiException branch, so server errors also become code 99. Because follow
     * is false on both success and failure, callers must check errorCode to tell them apart.
     */
    override suspend fun unfollowInterest(interestId: String): FollowResult {
        return try {
            val interestDto = interestRemoteRepository.updateInterest(interestId, "unfollow")
            interestObjectDao.insert(interestDto.toInterestObject().copy(youFollow = false))
            updateAfterInterestUnfollow(interestId)

            return FollowResult(follow = false, error = "", errorCode = -1)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            FollowResult(
                follow = false,
                error = "Unknown error",
                errorCode = 99
            )
        }
    }

    override suspend fun changeInterestBias(interestId: String, bias: String): Boolean {
        // Works only for interests already in the local cache; otherwise it returns false without
        // sending a request.
        val interestItem = interestObjectDao.loadById(interestId) ?: return false

        val sourceBiasBody = SourceBiasBody(
            sourceInfoId = interestItem.source.sourceId,
            bias = bias
        )

        // A failed request (null) counts as not changed.
        return sourceRemoteRepository.changeBias(sourceBiasBody) == true
    }

    /**
     * Sends the ids in a single request with action "showLess"; restoreLessInterests sends the
     * same ids with "reset".
     */
    override suspend fun showLessInterests(interestIds: List<String>): Boolean {
        return interestRemoteRepository.updateInterests(
            interestIds = interestIds,
            action = "showLess"
        )
    }

    override suspend fun restoreLessInterests(interestIds: List<String>): Boolean  {
        return interestRemoteRepository.updateInterests(
            interestIds = interestIds,
            action = "reset"
        )
    }

    /**
     * Keeps the cached search results and carousels in step with the new follow state, and clears
     * the "my" story feed so it is rebuilt on the next load.
     */
    private fun updateAfterInterestFollow(interestId: String) {
        searchObjectDao.updateInterest(interestId, true)
        carouselObjectDao.followInterest(interestId, true)
        storyFeedDao.clear("my")
    }

    private fun updateAfterInterestUnfollow(interestId: String) {
        searchObjectDao.updateInterest(interestId, false)
        carouselObjectDao.followInterest(interestId, false)
        storyFeedDao.clear("my")
    }

    companion object

}
