/*
 * Retrofit interface that fetches one page of an event room's items, paged by offset and limit.
 */
package com.rennomex.event.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import vc.ucic.data.structures.EventItem

interface MediaApi {

    /**
     * It returns the raw Response so callers can check success before they read the body.
     */
    @GET("v04/eventRoom/{id}/items")
    suspend fun getEventMediaItems(
        @Path("id") eventRoomId: String,
        @Query("atEvent") atEvent: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filter") filter: String = "",
    ): Response<List<EventItem>>
}
