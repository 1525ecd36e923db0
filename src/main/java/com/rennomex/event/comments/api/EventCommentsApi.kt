/*
 * Declares Retrofit suspend endpoints for an event room's comments: paged item and reply listings,
 * comment creation, voting, reporting and hiding. Each call returns a Retrofit Response, so
 * callers check success themselves instead of catching HTTP errors.
 */
package com.rennomex.event.comments.api

import com.rennomex.event.comments.api.body.EventCommentBody
import com.rennomex.event.comments.api.body.ReportEventBody
import com.rennomex.event.comments.api.body.VoteEventBody
import com.rennomex.event.comments.api.dto.EventItemDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import vc.ucic.data.structures.NewCommentWrapper

interface EventCommentsApi {

    /**
     * The filter narrows the item type, and limit and offset page the results; for example, limit
     * 20 with offset 40 asks for the third page.
     */
    @GET("v04/eventRoom/{id}/items")
    suspend fun getEventItemsByRoomIdWithType(
        @Path("id") eventId: String,
        @Query(value = "filter") type: String,
        @Query(value = "limit") limit: Int,
        @Query(value = "offset") offset: Int,
    ) : Response<List<EventItemDTO>>

    @GET("v05/post/replies/{itemType}/{itemId}")
    suspend fun getRepliesBePostId(
        @Path("itemId") itemId: String,
        @Path("itemType") type: String,
        @Query(value = "limit") limit: Int,
        @Query(value = "offset") offset: Int
    ) : Response<List<EventItemDTO>>

    @POST("v05/post/create")
    suspend fun postNewEventRoomComment(@Body comment: EventCommentBody) : Response<NewCommentWrapper>

    @PUT("v04/vote/post")
    suspend fun voteEventItem(@Body eventItem: VoteEventBody) : Response<Void>

    @POST("v04/report/content")
    suspend fun reportEventItem(@Body eventItem: ReportEventBody): Response<Void>

    /**
     * Sends the same itemId and itemType body as reporting, but with PUT, to hide the content.
     */
    @PUT("v04/user/hideContent")
    suspend fun deleteEventItem(@Body eventItem: ReportEventBody): Response<Void>
}
