/*
 * Retrofit declarations for the story endpoints: paged feeds, map, similar, recently viewed and
 * blindspot feeds, a story overview, per-story user properties and breaking news. Every call is a
 * suspend function returning a Retrofit Response, so callers check success and read the body
 * themselves. Feed paging goes through offset and limit query parameters, and several feeds also
 * pass an x-feed-cache header.
 */
package com.rennomex.event.repository.api

import com.rennomex.event.repository.api.dto.BreakingEventDTO
import com.rennomex.event.repository.api.dto.LeanEventPropertiesDTO
import com.rennomex.event.repository.api.dto.StoryDTO
import com.rennomex.event.repository.api.dto.StoryOverviewDTO

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface StoryApi {

    /**
     * Nullable offset and limit are left out of the URL when null, since Retrofit drops null query
     * values.
     */
    @GET("v06/story/feed/{type}")
    suspend fun getFeedEvents(
        @Path("type") type: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Response<List<StoryDTO>>

    /**
     * A null feedCache leaves the x-feed-cache header out, while offset and limit here are
     * non-null and always sent.
     */
    @GET("v06/story/feed/top/{edition}")
    suspend fun getTopStoriesFeed(
        @Path("edition") edition: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Header("x-feed-cache") feedCache: String?
    ): Response<List<StoryDTO>>

    @GET("v06/story/feed/interest/{interestId}")
    suspend fun getInterestStoriesFeed(
        @Path("interestId") interestId: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Header("x-feed-cache") feedCache: String?
    ): Response<List<StoryDTO>>

    @GET("v06/story/feed/local")
    suspend fun getLocalEvents(
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Header("x-feed-cache") feedCache: String?
    ): Response<List<StoryDTO>>

    /**
     * Place id, the four bounds and zoom are each optional and omitted when null, whereas offset
     * and limit are required.
     */
    @GET("v06/story/feed/map")
    suspend fun getMapEvents(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("placeId") place: String?,
        @Query("boundsNorth") boundsNorth: Double?,
        @Query("boundsSouth") boundsSouth: Double?,
        @Query("boundsEast") boundsEast: Double?,
        @Query("boundsWest") boundsWest: Double?,
        @Query("boundZoom") zoom: Int?
    ): Response<List<StoryDTO>>

   @GET("v06/story/feed/moreLike/{storyId}")
    suspend fun getLeanSimilarEvents(
       @Path("storyId") eventId: String,
       @Query("offset") offset: Int?,
       @Query("limit") limit: Int?,
       @Header("x-feed-cache") feedCache: String?
   ): Response<List<StoryDTO>>

    @GET("v06/story/feed/recentlyViewed/{userId}")
    suspend fun getRecentlyViewedEvents(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<StoryDTO>>

    /**
     * A null side sends no side filter.
     */
    @GET("v06/story/feed/blindspot")
    suspend fun getLeanBlindspotEvents(
        @Query("side") side: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Header("x-feed-cache") feedCache: String?
    ): Response<List<StoryDTO>>

    /**
     * The overview takes arbitrary headers through a map, unlike the feeds' single cache header.
     */
    @GET("v06/story/{storyId}/overviewV2")
    suspend fun getStoryOverview(
        @Path("storyId") id: String,
        @HeaderMap headerMap: Map<String, String>
    ): Response<StoryOverviewDTO>

    /**
     * Properties and breaking news use v04 eventRoom paths rather than the v06 story paths above.
     */
    @GET("v04/eventRoom/feedUserData/{storyId}")
    suspend fun getStoryProperties(
        @Path("storyId") storyId: String
    ): Response<LeanEventPropertiesDTO>

    @GET("v04/eventRoom/breakingnews/{edition}")
    suspend fun getBreakingEvents(
        @Path("edition") edition: String
    ): Response<List<BreakingEventDTO>>
}
