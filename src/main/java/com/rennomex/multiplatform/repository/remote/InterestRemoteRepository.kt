/*
 * Wraps interest, carousel, feed and notification-setting HTTP calls in suspend methods that each
 * take the configurator's client, send one request through an API object and decode the response
 * into DTOs. The read methods for carousels, single interests and followed or show-less lists
 * return null on a non-success status. Default interests, recommendations, the story feed and
 * every update method throw instead. Update methods share one error rule: statuses 400 to 404 are
 * decoded as a FollowErrorBody and rethrown as GroundApiException, and any other failure becomes a
 * plain Exception.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.CarouselApi
import com.rennomex.multiplatform.repository.api.FeedV7Api
import com.rennomex.multiplatform.repository.api.InterestApi
import com.rennomex.multiplatform.repository.body.FeedCarouselsBody
import com.rennomex.multiplatform.repository.body.FollowErrorBody
import com.rennomex.multiplatform.repository.body.FollowingInterestUpdateBody
import com.rennomex.multiplatform.repository.body.InterestUpdateBody
import com.rennomex.multiplatform.repository.body.InterestsBulkUpdateBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.CarouselDTO
import com.rennomex.multiplatform.repository.dto.CarouselInterestDTO
import com.rennomex.multiplatform.repository.dto.DiscoveryCarouselDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedResponseDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.dto.InterestCarouselDetailsDTO
import com.rennomex.multiplatform.repository.dto.InterestDTO
import com.rennomex.multiplatform.repository.dto.InterestProfileV7DTO
import com.rennomex.multiplatform.repository.dto.InterestProfileV7ResponseDTO
import com.rennomex.multiplatform.repository.dto.InterestRecommendationsSectionV7DTO
import com.rennomex.multiplatform.repository.dto.InterestRecommendationsV7ResponseDTO
import com.rennomex.multiplatform.repository.dto.InterestUpdateV7ResponseDTO
import com.rennomex.multiplatform.repository.dto.NotificationSettingsInterestV7DTO
import com.rennomex.multiplatform.repository.dto.UserInterestsDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

/**
 * Holds no mutable state, and every method reads configurator.httpClient at call time, so the
 * client exposed at that moment is the one used.
 */
class InterestRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {

    suspend fun getDefaultInterests(): UserInterestsDTO {
        val response = InterestApi.getDefaultInterests(configurator.httpClient)
        // Only exactly 200 counts as success here, so another 2xx such as 204 still throws, unlike
        // the isSuccess checks in the other methods.
        if (response.status != HttpStatusCode.OK) {
            throw Exception("getDefaultInterests() request failed")
        }
        // The type to decode into is inferred from the declared return type UserInterestsDTO.
        return response.body()
    }

    /**
     * A null type is forwarded unchanged to the carousel API together with limit.
     */
    suspend fun getDiscoveryCarousels(type: String?, limit: Int): List<DiscoveryCarouselDTO>? {
        val response =
            CarouselApi.getDiscoverCarouselsFromApi(configurator.httpClient, type, limit)
        // Any status outside 200..299 gives null to the caller rather than an exception.
        if (!response.status.isSuccess()) {
            // failure message is composed but not reported
            "getDiscoveryCarousels($type, $limit) request failed"
            return null
        }
        return response.body()
    }

    suspend fun getFollowInterestCarousels(
        body: FollowingInterestUpdateBody, limit: Int
    ): DiscoveryCarouselDTO? {
        val response = CarouselApi.getFeedCarouselFromApi(configurator.httpClient, body, limit)
        if (!response.status.isSuccess()) {
            // failure message is composed but not reported
            "getFollowInterestCarousels($body, $limit) request failed"
            return null
        }
        return response.body()
    }

    suspend fun getInterestCarousel(carouselId: String, limit: Int): InterestCarouselDetailsDTO? {
        val response = CarouselApi.getCarouselFromApi(configurator.httpClient, carouselId, limit)
        if (!response.status.isSuccess()) {
            // failure message is composed but not reported
            "getInterestCarousel($carouselId, $limit) request failed"
            return null
        }
        return response.body()
    }

    suspend fun getInterestCarousels(feedCarouselsBody: FeedCarouselsBody): List<CarouselDTO>? {
        val response = CarouselApi.getCarouselsFromApi(configurator.httpClient, feedCarouselsBody)
        if (!response.status.isSuccess()) {
            // failure message is composed but not reported
            "getInterestCarousels($feedCarouselsBody) request failed"
            return null
        }
        return response.body()
    }

    suspend fun getInterest(interestId: String): InterestDTO? {
        val response = InterestApi.getInterest(configurator.httpClient, interestId)
        if (!response.status.isSuccess()) {
            // failure message is composed but not reported
            "getInterest($interestId) request failed"
            return null
        }
        return response.body()
    }

    /**
     * The caller receives only the inner profile, never the response wrapper.
     */
    suspend fun getInterestProfileV7(interestId: String): InterestProfileV7DTO? {
        val response = InterestApi.getInterestV7(configurator.httpClient, interestId)
        if (!response.status.isSuccess()) {
            // failure message is composed but not reported
            "getInterestProfileV7($interestId) request failed"
            return null
        }
        // The body is decoded as the InterestProfileV7ResponseDTO envelope and only its data field
        // is returned.
        return response.body<InterestProfileV7ResponseDTO>().data
    }

    suspend fun getInterestRecommendationsV7(): List<InterestRecommendationsSectionV7DTO> {
        // The fully qualified name points to the same InterestApi object that is imported above.
        val response =
            com.rennomex.multiplatform.repository.api.InterestApi.getInterestRecommendationsV7(
                configurator.httpClient
            )
        if (!response.status.isSuccess()) {
            throw Exception("getInterestRecommendationsV7() request failed")
        }
        // Two envelope levels are unwrapped, data and then interests, so only the section list
        // reaches the caller.
        return response.body<InterestRecommendationsV7ResponseDTO>().data.interests
    }

    /**
     * offset defaults to 0, so callers that pass only limit get the first page.
     */
    suspend fun getInterestStoryFeedV7(
        entityType: FollowableEntityType,
        interestId: String,
        limit: Int,
        offset: Int = 0
    ): List<GroundCollectionFeedStoryDTO> {
        // Paging values are passed as named arguments, so their order here does not have to match
        // the API's parameter order.
        val response = FeedV7Api.getEntityFeed(
            configurator.httpClient,
            entityType,
            interestId,
            offset = offset,
            limit = limit
        )
        if (!response.status.isSuccess()) {
            // The message carries all four arguments so that a failed page can be identified.
            throw Exception("getInterestStoryFeedV7($entityType, $interestId, $limit, $offset) request failed")
        }
        // The generic feed envelope is decoded with GroundCollectionFeedStoryDTO as its item type,
        // and only data.items is returned.
        return response.body<GroundCollectionFeedResponseDTO<GroundCollectionFeedStoryDTO>>()
            .data.items
    }

    /**
     * The default null noPin is forwarded unchanged to InterestApi.getMyInterests.
     */
    suspend fun getMyFollowingInterests(
        offset: Int,
        limit: Int,
        noPin: Boolean? = null,
    ): List<InterestDTO>? {
        val response = InterestApi.getMyInterests(
            configurator.httpClient, offset, limit, noPin
        )
        if (!response.status.isSuccess()) {
            // failure message is composed but not reported
            "getMyFollowingInterests($offset, $limit) request failed"
            return null
        }
        return response.body()
    }

    suspend fun getShowLessInterests(offset: Int, limit: Int): List<InterestDTO>? {
        val response = InterestApi.getShowLessInterests(
            configurator.httpClient, offset, limit
        )
        if (!response.status.isSuccess()) {
            // failure message is composed but not reported
            "getShowLessInterests($offset, $limit) request failed"
            return null
        }
        return response.body()
    }

    /**
     * The action string is sent as given inside InterestUpdateBody, next to the interest id.
     */
    suspend fun updateInterest(interestId: String, action: String): CarouselInterestDTO {
        val response = InterestApi.updateInterest(
            configurator.httpClient, InterestUpdateBody(interestId, action)
        )
        if (!response.status.isSuccess()) {
            // The half-open range covers 400, 401, 402, 403 and 404. A 403 therefore decodes the
            // error body and throws GroundApiException(403, errorCode, error), while a 405 or a
            // 500 falls through to the generic Exception below.
            if (response.status.value in 400..<405) {
                val errorBody: FollowErrorBody = response.body()
                throw GroundApiException(response.status.value, errorBody.errorCode, errorBody.error)
            }
            throw Exception("updateInterest() request failed")
        }
        // A success is decoded directly as CarouselInterestDTO, which is the same return type that
        // updateInterestNotificationsV7 produces by conversion.
        return response.body<CarouselInterestDTO>()
    }

    suspend fun updateInterestNotificationsV7(
        interestId: String,
        action: String
    ): CarouselInterestDTO {
        // The request body reuses InterestUpdateBody, the same id-plus-action shape that
        // updateInterest sends.
        val response =
            com.rennomex.multiplatform.repository.api.NotificationsSettingsV7Api.updateTopicNotifications(
                configurator.httpClient,
                InterestUpdateBody(interestId, action)
            )
        if (!response.status.isSuccess()) {
            // This follows the same 400 to 404 rule as updateInterest, so callers can handle both
            // methods' errors the same way.
            if (response.status.value in 400..<405) {
                val errorBody: FollowErrorBody = response.body()
                throw GroundApiException(response.status.value, errorBody.errorCode, errorBody.error)
            }
            throw Exception("updateInterestNotificationsV7() request failed")
        }
        // The V7 envelope is unwrapped to data.interest and converted with toCarouselInterest, so
        // this method returns the same type as updateInterest.
        return response.body<InterestUpdateV7ResponseDTO>().data.interest.toCarouselInterest()
    }

    /**
     * Returns true on any 2xx status and otherwise always throws, so false is never returned.
     */
    suspend fun updateInterests(interestIds: List<String>, action: String): Boolean {
        val response = InterestApi.updateInterests(
            configurator.httpClient, InterestsBulkUpdateBody(interestIds, action)
        )
        if (response.status.isSuccess()) return true

        // Only 400 to 404 are decoded into a FollowErrorBody; every other non-success status
        // reaches the plain Exception.
        if (response.status.value in 400..<405) {
            val errorBody: FollowErrorBody = response.body()
            throw GroundApiException(response.status.value, errorBody.errorCode, errorBody.error)
        }
        throw Exception("updateInterest() request failed")
    }

    /**
     * Because it is declared inside the class, this extension can be called only with an
     * InterestRemoteRepository in scope. A null icon becomes an empty string and a null youFollow
     * becomes true, so icon=null with youFollow=null yields icon "" and youFollow true. id, name,
     * type, enablePush and showLess are copied across as they are.
     */
    fun NotificationSettingsInterestV7DTO.toCarouselInterest(): CarouselInterestDTO =
        CarouselInterestDTO(
            id = id,
            name = name,
            type = type,
            icon = icon ?: "",
            youFollow = youFollow ?: true,
            enablePush = enablePush,
            showLess = showLess,
        )
}
