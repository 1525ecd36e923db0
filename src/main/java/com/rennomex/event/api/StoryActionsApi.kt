/*
 * Retrofit endpoints, all suspending GETs, that follow, unfollow or record an open of a story.
 * Each returns Response<Void>, so callers can check only the status.
 */
package com.rennomex.event.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface StoryActionsApi {

    @GET("v04/eventRoom/follow/{eventId}")
    suspend fun followStory(@Path("eventId") storyId: String): Response<Void>

    /**
     * The path uses v06, while follow and unfollow use v04.
     */
    @GET("v06/story/{id}/trackOpen")
    suspend fun trackStoryViewById(@Path("id") eventId: String): Response<Void>

    @GET("v04/eventRoom/unfollow/{eventId}")
    suspend fun unfollowStory(@Path("eventId") storyId: String): Response<Void>
}
