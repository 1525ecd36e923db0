/*
 * Retrofit declaration fetching a story's source list, passing caller-supplied headers through a
 * map and returning the raw Response.
 */
package com.rennomex.event.repository.api

import com.rennomex.event.repository.api.dto.StorySourceDTO

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface StorySourceApi {

    @GET("v06/story/{storyId}/sources")
    suspend fun getStorySourcesFeed(
        @Path("storyId") storyId: String, @HeaderMap headerMap: Map<String, String>
    ): Response<List<StorySourceDTO>>
}
