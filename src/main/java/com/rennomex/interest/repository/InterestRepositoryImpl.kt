/*
 * Resolves interests, follow state and interest carousels by checking the local DAO cache first
 * and falling back to the remote APIs, writing successful API results back into the cache. Follow
 * and unfollow call the server first and touch local state only after a successful response. On
 * success they patch the cached interest, searches and carousels, then clear the "my" feed caches
 * so that feed reloads fetch again. Carousel rows are keyed by feed type joined with the optional
 * feed id, and the same key is used for reads, writes and deletes.
 */
package com.rennomex.interest.repository

import com.rennomex.following.repository.api.FollowingApi
import com.rennomex.following.repository.api.body.FollowErrorBody
import com.rennomex.following.repository.api.body.UserInterests
import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.interest.repository.api.InterestCarouselApi
import com.rennomex.interest.repository.api.SourceApi
import com.rennomex.interest.repository.api.body.FeedCarouselsBody
import com.rennomex.interest.repository.api.body.SourceBiasBody
import com.rennomex.interest.repository.api.extensions.toInterestObject
import com.rennomex.repository.dao.CarouselObjectDAO
import com.rennomex.repository.dao.EventObjectDAO
import com.rennomex.repository.dao.InterestObjectDAO
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.dao.SearchObjectDAO
import com.rennomex.repository.extensions.toInterest
import com.rennomex.repository.objects.CarouselObject
import com.rennomex.repository.objects.InterestObject
import timber.log.Timber
import vc.ucic.data.dto.toInterestObject
import vc.ucic.domain.Interest
import vc.ucic.utils.FeedUtils

class InterestRepositoryImpl(
    private val interestApi: FollowingApi,
    private val sourceApi: SourceApi,
    private val carouselApi: InterestCarouselApi,
    private val interestObjectDAO: InterestObjectDAO,
    private val searchObjectDAO: SearchObjectDAO,
    private val eventObjectDAO: EventObjectDAO,
    private val leanEventObjectDAO: LeanEventDAO,
    private val carouselObjectDAO: CarouselObjectDAO,
): InterestRepository {
    override suspend fun changeInterestBias(interestId: String, bias: String) : Boolean {
        // Works only from the cached interest, because the bias request needs its source id; an
        // interest that is not cached returns false without any network call.
        val interest = interestObjectDAO.loadById(interestId)?.toInterest()?: return false
        val response = sourceApi.changeSourceBias(SourceBiasBody(interest.bias.sourceId, bias))
        return response.isSuccessful
    }

    override suspend fun getInterestObject(interestId: String, useCache: Boolean): InterestObject {
        // The DAO is read even when useCache is false, but its row is then ignored and the API
        // decides the result.
        val interest = interestObjectDAO.loadById(interestId)
        if (interest != null && useCache) return interest

        try {
            val api = interestApi.getInterestFromApi(interestId)
            if (api.isSuccessful) {
                // The response body is converted twice, once for the cache insert and once for the
                // returned value, so the caller does not receive the stored instance.
                api.body()?.let {
                    interestObjectDAO.insert(it.toInterestObject())
                    return it.toInterestObject()
                }
            }
        } catch (e: Throwable) {
            Timber.e(e,"getInterest($interestId) failed")
        }
        // Reached when the response is unsuccessful, its body is null, or the call threw (already
        // logged), so callers must expect an exception rather than a null.
        throw Exception("")
    }
    /**
     * Same cache-then-API path as getInterestObject, but it maps the result to the domain
     * Interest, so the same failure cases throw here too.
     */
    override suspend fun getInterest(interestId: String, useCache: Boolean): Interest {
        val interest = interestObjectDAO.loadById(interestId)
        if (interest != null && useCache) return interest.toInterest()

        try {
            val api = interestApi.getInterestFromApi(interestId)
            if (api.isSuccessful) {
                api.body()?.let {
                    interestObjectDAO.insert(it.toInterestObject())
                    return it.toInterestObject().toInterest()
                }
            }
        } catch (e: Throwable) {
            Timber.e(e,"getInterest($interestId) failed")
        }
        throw Exception("")
    }

    override suspend fun isFollowed(interestId: String): Boolean {
        val interests = interestObjectDAO.getAll()
        // When any interest is cached, only the cache answers: an id missing from a non-empty
        // cache gives false without asking the API.
        if (interests.isNotEmpty()) return interests.any { it.id == interestId && it.youFollow }
        try {
            // Only an empty cache reaches the API, and this result is not written back to the DAO.
            val api = interestApi.getInterestFromApi(interestId)
            if (api.isSuccessful) {
                api.body()?.let {
                    return it.toInterestObject().toInterest().follow
                }
            }
        } catch (e: Throwable) {
            Timber.e(e,"isFollowed($interestId) failed")
        }
        return false
    }
    override suspend fun followInterest(interestId: String): FollowResult {
        try {
            // Local caches change only after the server accepts the change, so a failed request
            // leaves every cached follow flag as it was.
            val api = interestApi.updateInterests(UserInterests(interestId, "follow"))
            if (api.isSuccessful) {
                // Update interest in interestObject
                val interest = interestObjectDAO.loadById(interestId)
                if (interest != null) {
                    interestObjectDAO.insert(interest.copy(youFollow = true))
                }
                // Update interest on all searches.
                searchObjectDAO.updateInterest(interestId, true)
                // Update interest on all carousels.
                carouselObjectDAO.followInterest(interestId,true)
                // clear feed cache to force refresh
                eventObjectDAO.clear("my")
                leanEventObjectDAO.clear("my")
                return FollowResult(true, "", -1)
            } else {
                // A parsed error body supplies the message and code; if parsing yields null, the
                // fixed code 99 is returned, and any thrown exception gives code 88 with its text.
                val errorBody: FollowErrorBody? = FeedUtils.loadFeedObject(api.errorBody()?.byteStream(), FollowErrorBody::class.java)
                if (errorBody != null) return FollowResult(false, errorBody.error, errorBody.errorCode)
                return FollowResult(false, "Unknown error", 99)
            }
        } catch (e: Throwable) {
            Timber.e(e,"followInterest($interestId) failed")
            return FollowResult(false, e.toString(), 88)
        }
    }
    override suspend fun unfollowInterest(interestId: String): FollowResult {
        try {
            // Unlike follow, the error body is not parsed here: a rejected request and a thrown
            // exception both fall through to the same code 99 result.
            val api = interestApi.updateInterests(UserInterests(interestId, "unfollow"))
            if (api.isSuccessful) {
                // Update interest in interestObject
                val interest = interestObjectDAO.loadById(interestId)
                if (interest != null) {
                    interestObjectDAO.insert(interest.copy(youFollow = false))
                }
                // Update interest on all searches.
                searchObjectDAO.updateInterest(interestId, false)
                // Update interest on all carousels.
                carouselObjectDAO.followInterest(interestId, false)
                // clear feed cache to force refresh
                eventObjectDAO.clear("my")
                leanEventObjectDAO.clear("my")
                return FollowResult(true, "", -1)
            }
        } catch (e: Throwable) {
            Timber.e(e, "unfollowInterest($interestId) failed")
        }
        return FollowResult(false, "Unknown error", 99)
    }

    override fun deleteCarousels(feedType: String, feedId: String?) {
        // The key is feedType followed by feedId, so feedType "topic" with feedId "42" gives
        // "topic42", while a null or empty feedId leaves just "topic".
        val carouselId = feedType + if (feedId.isNullOrEmpty()) "" else feedId
        carouselObjectDAO.delete(carouselId)
    }

    override suspend fun getCarousels(feedType: String, feedId: String?): List<CarouselObject> {
        val carouselId = feedType + if (feedId.isNullOrEmpty()) "" else feedId
        // Cached carousels for this key are returned in index order, and the API is used only when
        // none are stored.
        val carousels = carouselObjectDAO.getCarouselByType(carouselId).sortedBy { it.index }
        if (carousels.isNotEmpty()) return carousels

        // Get carousels from API.
        val api = carouselApi.getCarouselsFromApi(FeedCarouselsBody(feedType, feedId))
        if (api.isSuccessful) {
            // Each listed carousel costs one more request with a limit of 20, and its list
            // position becomes the stored index, which keeps the server's order. A carousel whose
            // request fails is skipped, which leaves a gap in the indices.
            api.body()?.forEachIndexed { index, carousel ->
                val apiCarousel = carouselApi.getInterestsCarouselFromApi(carousel.carouselId,20)
                if (apiCarousel.isSuccessful) {
                    apiCarousel.body()?.let { body ->
                        carouselObjectDAO.insert(CarouselObject(
                            body.id, carouselId, body.name, index, body.interests.map { interest -> interest.toInterestObject() }, body.type
                        ))
                    }
                }
            }
        }
        // The result is re-read from the DAO, so it holds only the carousels that were actually
        // inserted, and it may be empty.
        return carouselObjectDAO.getCarouselByType(carouselId).sortedBy { it.index }
    }

    override suspend fun getCarousel(carouselId: String,limit: Int) : CarouselObject {
        // The limit comes from the caller, and a successful result is always stored under type
        // "foryou" with index 0, whatever feed it belongs to.
        val api = carouselApi.getInterestsCarouselFromApi(carouselId,limit)
        if (api.isSuccessful) {
            api.body()?.let { body ->
                val carousel = CarouselObject(
                    body.id, "foryou", body.name, 0, body.interests.map { interest -> interest.toInterestObject() }, body.type
                )
                carouselObjectDAO.insert(carousel)
                return carousel
            }
        }
        // When the API fails, whatever "foryou" carousel is stored is returned, which is not necessarily
        // the one for carouselId; first() throws when nothing is cached.
        return carouselObjectDAO.getCarouselByType("foryou").first()
    }

    companion object {}
}
