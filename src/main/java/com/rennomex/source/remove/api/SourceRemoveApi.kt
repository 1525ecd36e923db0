/*
 * Retrofit endpoints for reading blocked sources, paging through sources with bias reviews, and
 * blocking or unblocking one source. Each call suspends and returns a raw Response, so callers
 * must check the status before reading the body.
 */
package com.rennomex.source.remove.api

import com.rennomex.source.remove.api.dto.BlockedResponseDTO
import com.rennomex.source.remove.api.dto.ChangedBiasSourceDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SourceRemoveApi {
    @GET("v04/source/blocked")
    suspend fun getBlockedSources(): Response<BlockedResponseDTO>

    @GET("v04/source/biasReviews")
    suspend fun getChangedBiasSources(@Query("limit") limit: Int, @Query("offset") position: Int): Response<List<ChangedBiasSourceDTO>>

    @POST("v04/source/unblockSource/{id}")
    suspend fun unblockSource(@Path("id") newsSourceId: String): Response<Void>

    @POST("v04/source/blockSource/{id}")
    suspend fun blockSource(@Path("id") newsSourceId: String): Response<Void>
}
