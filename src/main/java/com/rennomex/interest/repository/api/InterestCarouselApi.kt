/*
 * Declares Retrofit endpoints for interest discovery and feed carousels. Each call suspends and
 * returns a Response, so an error status does not throw; callers check the status and read the
 * body themselves.
 */
package com.rennomex.interest.repository.api

import com.rennomex.interest.repository.api.body.FeedCarouselsBody
import com.rennomex.interest.repository.api.body.FollowingInterestUpdate
import com.rennomex.interest.repository.api.dto.DiscoveryResponseDTO
import com.rennomex.interest.repository.api.dto.InterestCarouselDTO
import com.rennomex.interest.repository.api.dto.InterestCarouselDetailsDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InterestCarouselApi {
    /**
     * A null type leaves the query parameter out of the request entirely.
     */
    @GET("v04/interests/discover")
    suspend fun getDiscoverFromApi(
        @Query("limit") limit: Int,
        @Query("type") type: String?
    ): Response<List<DiscoveryResponseDTO>>

    @POST("v04/interests/carousel")
    suspend fun getFeedCarouselFromApi(
        @Query("limit") limit: Int,
        @Body update: FollowingInterestUpdate
    ): Response<DiscoveryResponseDTO>

    @POST("v04/interests/feedCarouselList")
    suspend fun getCarouselsFromApi(
        @Body body: FeedCarouselsBody
    ): Response<List<InterestCarouselDTO>>

    /**
     * Retrofit URL-encodes carouselId before placing it in the path segment.
     */
    @GET("v04/interests/feedCarousel/{carouselId}")
    suspend fun getInterestsCarouselFromApi(
        @Path("carouselId") carouselId: String,
        @Query("limit") limit: Int
    ): Response<InterestCarouselDetailsDTO>
}
