/*
 * Retrofit endpoints for event rooms, all under the v04 prefix. Each suspend call returns a
 * Response, so non-2xx replies come back as values for the caller to check rather than as thrown
 * exceptions. Follow, unfollow and impression use the same paths as StoryActionsApi, which sends
 * impressions with a different body type.
 */
package com.rennomex.event.repository.api

import com.rennomex.event.repository.api.dto.EventDTO
import com.rennomex.multiplatform.repository.body.StoryImpressionBody
import com.rennomex.event.repository.api.dto.LeanEventPropertiesDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Deprecated("Use StoryApi and StoryActionsApi for introducing new methods")
interface EventApi {

    @POST("v04/eventRoom/impression")
    suspend fun postEventImpression(
        @Body impressionPost: StoryImpressionBody
    ): Response<Void>

    /**
     * The {eventId} path segment is filled from the parameter named type.
     */
    @GET("v04/eventRoom/feedUserData/{eventId}")
    suspend fun getLeanEventProperties(
        @Path("eventId") type: String
    ): Response<LeanEventPropertiesDTO>

    @GET("v04/eventRoom/unfollow/{eventId}")
    suspend fun unfollowEvent(
        @Path("eventId") eventId: String
    ): Response<Void>

    @GET("v04/eventRoom/follow/{eventId}")
    suspend fun followEvent(
        @Path("eventId") eventId: String
    ): Response<Void>

    /**
     * skipView is sent as a query flag, e.g. v04/eventRoom/42?skipView=true.
     */
    @GET("v04/eventRoom/{id}")
    suspend fun getEventById(
        @Path("id") eventId: String,
        @Query("skipView") skipView: Boolean
    ): Response<EventDTO>
}
