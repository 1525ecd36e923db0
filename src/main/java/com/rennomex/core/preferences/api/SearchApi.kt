/*
 * Retrofit service for search, trending lookups and setting a local interest; the raw Response
 * results leave HTTP status checks to callers.
 */
package com.rennomex.core.preferences.api

import com.rennomex.core.preferences.body.SearchBody
import com.rennomex.core.preferences.body.SetLocalBody
import com.rennomex.core.preferences.dto.SearchResponseDTO
import com.rennomex.core.preferences.dto.SearchTrendingResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApi {
    @POST("v04/search")
    suspend fun getSearchFromApi(
        @Body body: SearchBody,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<SearchResponseDTO>

    /**
     * The leading slash resolves this against the host root, dropping any path in the base URL,
     * unlike the relative v04 routes.
     */
    @GET("/api/public/interest/searched/trending")
    suspend fun getSearchTrending(): Response<SearchTrendingResponseDTO>

    @POST("v04/interests/setLocal")
    suspend fun setLocalFromApi(@Body body: SetLocalBody): Response<Void>
}
