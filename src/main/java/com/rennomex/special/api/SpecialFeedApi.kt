/*
 * Retrofit call that fetches one page of home-tab feeds by offset and limit, wrapped in Response
 * so callers can check the HTTP status.
 */
package com.rennomex.special.api

import com.rennomex.special.api.dto.SpecialFeedDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SpecialFeedApi {

    @GET("v04/customFeed/listHomeTabFeeds")
    suspend fun getHomeTabFeeds(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<SpecialFeedDTO>>

}
