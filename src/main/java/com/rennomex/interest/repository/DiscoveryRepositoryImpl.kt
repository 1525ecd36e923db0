/*
 * Fetches discovery carousels of interests, caches them in local tables and follows or unfollows
 * interests through the following API. Network results are written through the carousel, interest
 * and event DAOs, and later cached reads are rebuilt from those tables. The in-memory
 * carouselOrder list is shared by the read and follow paths: getDiscoveryResults seeds it, and
 * followInterest inserts the newly created carousel right after the carousel the follow came from.
 * Calling getDiscoveryResults with useCache false clears that order, so the next successful fetch
 * seeds it again.
 */
package com.rennomex.interest.repository

import com.rennomex.following.repository.api.FollowingApi
import com.rennomex.following.repository.api.body.FollowErrorBody
import com.rennomex.following.repository.api.body.UserInterests
import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.interest.repository.api.InterestCarouselApi
import com.rennomex.interest.repository.api.body.FollowingInterestUpdate
import com.rennomex.interest.repository.domain.DiscoveryResult
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.interest.repository.domain.toDiscoveryResult
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.repository.dao.CarouselObjectDAO
import com.rennomex.repository.dao.EventObjectDAO
import com.rennomex.repository.dao.InterestObjectDAO
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.extensions.toInterestWithCarouselType
import com.rennomex.repository.objects.CarouselObject
import com.rennomex.repository.objects.InterestObject
import java.util.Locale
import timber.log.Timber
import vc.ucic.data.dto.toInterestObject
import vc.ucic.navigation.SearchType
import vc.ucic.utils.FeedUtils

class DiscoveryRepositoryImpl(
    private val searchApi: InterestCarouselApi,
    private val followApi: FollowingApi,
    private val carouselObjectDAO: CarouselObjectDAO,
    private val interestObjectDAO: InterestObjectDAO,
    private val eventObjectDAO: EventObjectDAO,
    private val leanEventObjectDAO: LeanEventDAO
) : DiscoveryRepository {

    companion object {
        /**
         * Page size passed to both carousel API calls in this class.
         */
        const val defaultCarouselLimit = 20
    }

    /**
     * Only id and type are kept, because ordering is matched by id and followInterest finds its
     * insert position by type.
     */
    data class CarouselOrderItem(val id: String, val type: String)

    // This order of displaying carousels is filled on the first run and
    // is maintained throughout the app lifecycle
    private val carouselOrder = mutableListOf<CarouselOrderItem>()

    override suspend fun followInterest(carouselType: String, interestId: String): FollowResult {
        try {
            // Only a successful response changes local state; a failed response leaves every cache
            // untouched.
            val apiRsp = followApi.updateInterests(UserInterests(interestId, "follow"))
            if (apiRsp.isSuccessful) {
                // The cached interest is updated only if it is already stored; an interest that
                // was never cached is not created here.
                val interestDbObj = interestObjectDAO.loadById(interestId)
                interestDbObj?.let {
                    interestObjectDAO.insert(it.copy(youFollow = true))
                }
                // Upon following an interest, delete all 'my' items
                eventObjectDAO.clear("my")
                leanEventObjectDAO.clear("my")
                // and mark the interest as followed in the cached carousels
                carouselObjectDAO.followInterest(interestId, true)
                // And create a carousel for this interest just followed
                val carouselItem = FollowingInterestUpdate("interestRelated", interestId)
                // A failure of this second request is ignored: the follow has already succeeded,
                // so the method still reports success without a new carousel.
                val result = searchApi.getFeedCarouselFromApi(defaultCarouselLimit, carouselItem)
                if (result.isSuccessful) {
                    result.body()?.let { apiCarousel ->
                        carouselObjectDAO.insert(CarouselObject(
                            apiCarousel.id,
                            "ALL".lowercase(Locale.US),
                            apiCarousel.name,
                            0,
                            apiCarousel.interests.map { it.toInterestObject() },
                            apiCarousel.type))

                        // indexOfFirst returns -1 when no carousel has this type, so the new one
                        // goes to index 0. For example, with order [a(type X), b(type Y)] and
                        // carouselType Y, followedAt is 1 and the new item lands at index 2.
                        val followedAt = carouselOrder.indexOfFirst { it.type == carouselType }
                        carouselOrder.add(followedAt + 1, CarouselOrderItem(apiCarousel.id, apiCarousel.type))
                        // Finally, cache the interests returned with the carousel
                        apiCarousel.interests.forEach { cachedInterest ->
                            interestObjectDAO.insert(cachedInterest.toInterestObject(0))
                        }
                    }
                }
                // Success is reported with an empty message and code -1.
                return FollowResult(true, "", -1)
            }
            // The error body is parsed for a server message and code; if it is missing or cannot
            // be parsed, the generic code 99 below is used.
            FeedUtils.loadFeedObject(apiRsp.errorBody()?.byteStream(), FollowErrorBody::class.java)?.let {
                return FollowResult(false, it.error, it.errorCode)
            }
            return FollowResult(false,  "Unknown error", 99)
        } catch (e: Throwable) {
            // Any exception, network or database, becomes a failed FollowResult instead of
            // propagating.
            Timber.e(e, "followInterest($interestId)")
            return FollowResult(false, "Unknown error", 99)
        }
    }


    override suspend fun getDiscoveryResults(type: SearchType, useCache: Boolean): DiscoveryResult {
        // The lowercase enum name is the key under which carousels are stored, so reads and writes
        // for a type use the same key.
        val queryType = type.name.lowercase(Locale.US)
        if (useCache) {
           val carouselDbList = carouselObjectDAO.getCarouselByType(queryType)
            if (carouselDbList.isNotEmpty()) {
                // Interests are loaded again by id from the interest table rather than taken from
                // the embedded list, so follow-state changes written by the follow methods show up
                // here.
                val carouselsDomain = carouselDbList.map { carouselObject ->
                    val interests = interestObjectDAO.loadAllByIds(carouselObject.interests.map {
                        it.id
                    })
                    InterestCarousel(carouselObject.id,
                        ItemType.INTERESTS_CAROUSEL,
                        carouselObject.name,
                        interests.map { interestObject ->
                            interestObject.toInterestWithCarouselType(carouselObject.carouselType)
                        },
                        carouselObject.carouselType)
                }

                // When the cache is read first, the order is seeded from the database row order.
                if (carouselOrder.isEmpty()) {
                    carouselDbList.forEach { carousel ->
                        carouselOrder.add(CarouselOrderItem(carousel.id, carousel.carouselType))
                    }
                }

                // We return carousels in a specific preordered order
                val orderedCarousels: MutableList<InterestCarousel> = mutableListOf()
                // Only carousels whose id is in carouselOrder are returned, in that order; cached
                // carousels missing from the order are dropped.
                carouselOrder.forEach { orderItem ->
                    carouselsDomain.find { it.carouselId == orderItem.id }?.let {
                        orderedCarousels.add(it)
                    }
                }
                // Carousels whose interests could not be loaded from the interest table are left
                // out.
                return DiscoveryResult(orderedCarousels.filter { it.interests.isNotEmpty() })
            }
        } else {
            // An empty cache falls through to the network without clearing the order; only an
            // explicit refresh clears it.
            carouselOrder.clear()
        }

        // ALL is requested with no type filter, while its cache rows are still stored under the
        // key "all".
        val typeParam = if (type == SearchType.ALL) null else queryType

        // By query type, we get carousel requests
        val carouselResults = searchApi.getDiscoverFromApi(defaultCarouselLimit, typeParam)
        if (carouselResults.isSuccessful) {
            carouselResults.body()?.let { carousels ->
                carousels.forEach { carouselsApi ->
                    // Carousels without interests are not cached
                    if (carouselsApi.interests.isNotEmpty()) {
                        // Each carousel is stored under the requested query type, not under the
                        // carousel's own type, which is kept in the last field.
                        carouselObjectDAO.insert(
                            CarouselObject(
                                carouselsApi.id,
                                queryType,
                                carouselsApi.name,
                                0,
                                carouselsApi.interests.map { it.toInterestObject() },
                                carouselsApi.type
                            )
                        )

                        // Also cache the interests returned with the carousel
                        carouselsApi.interests.forEach { cachedInterest ->
                            interestObjectDAO.insert(cachedInterest.toInterestObject(0))
                        }
                    }

                }
                // Remember the order of carousels set on the first call, so that a carousel
                // created when following an interest can be placed after the one it came from
                if (carouselOrder.isEmpty()) {
                    // This seeds the order from every returned carousel, including ones with no
                    // interests that were not cached.
                    carousels.forEach { carousel ->
                        carouselOrder.add(CarouselOrderItem(carousel.id, carousel.type))
                    }
                }
                // The network result is returned in API order, not filtered by carouselOrder.
                return carousels.toDiscoveryResult()
            }
            return DiscoveryResult(emptyList())
        } else {
           // Unlike the follow methods, a failed request is thrown to the caller.
           throw Exception("Request to discover topics failed")
        }
    }

    /**
     * Clears both cached tables but not carouselOrder, so a later fetch keeps the earlier order
     * until useCache false clears it; errors are only logged.
     */
    override fun resetRelations() {
        try {
            carouselObjectDAO.deleteAll()
            interestObjectDAO.deleteAll()
        } catch (e: Throwable) {
            Timber.e(e, "resetRelations() failed to execute")
        }
    }

    override suspend fun unfollowInterest(interestId: String): FollowResult {
        try {
            val apiRsp = followApi.updateInterests(UserInterests(interestId, "unfollow"))
            if (apiRsp.isSuccessful) {
                // As with follow, only an already cached interest is updated.
                interestObjectDAO.loadById(interestId)?.let {
                    interestObjectDAO.insert(it.copy(youFollow = false))
                }
                // Upon unfollowing a topic, delete all the 'my' events we had so far
                eventObjectDAO.clear("my")
                leanEventObjectDAO.clear("my")
                // And mark the interest as unfollowed in the cached carousels
                carouselObjectDAO.followInterest(interestId, false)
                // The success path returns false, an empty message and code -1, unlike
                // followInterest, which returns true.
                return FollowResult(false, "", -1)
            }
            // Unlike followInterest, the error body is not parsed, so every failed response
            // reports code 99.
            return FollowResult(false,  "Unknown error", 99)
        } catch (e: Throwable) {
            Timber.e(e, "unfollowInterest($interestId)")
            return FollowResult(false,  "Unknown error", 99)
        }
    }
}
