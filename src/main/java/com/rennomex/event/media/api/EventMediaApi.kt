/*
 * Declares the Retrofit suspend endpoints for event room items: listing and fetching them, liking
 * and unliking, hiding, reporting and counting media views. Each call returns a Response, so
 * callers must check isSuccessful and a null body themselves.
 */
package com.rennomex.event.media.api

import com.rennomex.event.media.api.body.ReportEventBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import vc.ucic.data.structures.EventItem
import vc.ucic.data.structures.body.LikeEventBody
import vc.ucic.data.structures.body.MediaViewBody

interface EventMediaApi {

    /**
     * Paged list: limit and offset go as query parameters, and filter picks the item kind, such as
     * media.
     */
    @GET("v04/eventRoom/{id}/items")
    suspend fun getEventItemsByRoomIdWithType(
        @Path("id") eventId: String,
        @Query("filter") type: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<List<EventItem>>

    /**
     * Retrofit throws IllegalArgumentException if either path value is null.
     */
    @GET("v04/eventRoom/item/{type}/{id}")
    suspend fun getEventItemByTypeAndId(
        @Path("type") type: String?,
        @Path("id") eventItemId: String?
    ): Response<EventItem>

    @POST("v04/like")
    suspend fun likeEventItem(@Body eventItem: LikeEventBody): Response<Void>

    @POST("v04/like/revoke")
    suspend fun unlikeEventItem(@Body eventItem: LikeEventBody): Response<Void>

    /**
     * Hides content with a PUT, using the same body type as reporting.
     */
    @PUT("v04/user/hideContent")
    suspend fun deleteEventItem(@Body eventItem: ReportEventBody): Response<Void>

    @POST("v04/report/content")
    suspend fun reportEventItem(@Body eventItem: ReportEventBody): Response<Void>

    @POST("v04/media/mediaCount")
    suspend fun countEventMedia(@Body mediaViewBody: MediaViewBody): Response<Void>
}
