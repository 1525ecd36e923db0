/*
 * Declares Retrofit suspend calls that resolve against the configured base URL. Two open-tracking
 * GETs ignore their bodies, so callers see only the status. The ground-view GET sends a ppi query
 * and parses a GroundFeed.
 */
package com.rennomex.source.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import vc.ucic.data.structures.GroundFeed

interface EventSourceApi {
    @GET("v04/article/trackOpen/{refId}")
    suspend fun trackEventSourceOpened(@Path("refId") sourceId: String): Response<Void>

    @GET("v06/story/{id}/trackOpen")
    suspend fun trackStorySourceOpen(@Path("id") articleId: String): Response<Void>

    @GET("v04/article/groundView/{articleId}")
    suspend fun getGroundView(
        @Path("articleId") articleId: String,
        @Query("ppi") ppi: Int,
    ): Response<GroundFeed>
}
