/*
 * Retrofit calls for story actions: tracking an open, posting an impression, and following or
 * unfollowing. Every call returns a bodiless Response, so callers can judge success only by the
 * status code.
 */
package com.rennomex.event.repository.api

import com.rennomex.event.repository.api.body.EventImpressionBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StoryActionsApi {
    /**
     * Only this call uses the v06 prefix; the others stay on v04 event-room paths.
     */
    @GET("v06/story/{id}/trackOpen")
    suspend fun trackStoryViewById(
        @Path("id") eventId: String
    ): Response<Void>
    @POST("v04/eventRoom/impression")
    suspend fun postStoryImpression(
        @Body impressionPost: EventImpressionBody
    ): Response<Void>

    @GET("v04/eventRoom/unfollow/{eventId}")
    suspend fun unfollowStory(
        @Path("eventId") storyId: String
    ): Response<Void>

    @GET("v04/eventRoom/follow/{eventId}")
    suspend fun followStory(
        @Path("eventId") storyId: String
    ): Response<Void>

}
