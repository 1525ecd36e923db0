/*
 * Retrofit endpoints for the current user's interests: three paged listMy reads that differ only
 * in their fixed query flags, plus a single update, a bulk update and a profile lookup. Each is a
 * suspend function returning Response, so callers check the HTTP status themselves; the bulk
 * update's Response<Void> carries no body to read.
 */
package com.rennomex.following.repository.api

import com.rennomex.following.repository.api.body.UserBulkInterests
import com.rennomex.following.repository.api.body.UserInterests
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import vc.ucic.data.dto.UserInterestDTO

interface FollowingApi {

    /**
     * Retrofit appends limit and offset after the showLess flag already fixed in this path.
     */
    @GET("v04/interests/listMy?showLess=true")
    suspend fun getLessInterests(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<List<UserInterestDTO>>

    @GET("v04/interests/listMy?sort=alphabetic&noPinPriority=true")
    suspend fun getMyInterests(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<List<UserInterestDTO>>

    @GET("v04/interests/listMy?sort=alphabetic")
    suspend fun getMyFollowingInterests(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<List<UserInterestDTO>>

    @POST("v04/interests/updateMy")
    suspend fun updateInterests(
        @Body interests: UserInterests
    ): Response<UserInterestDTO>

    @POST("v04/interests/bulkUpdateMy")
    suspend fun updateBulkInterests(
        @Body interests: UserBulkInterests
    ): Response<Void>

    @GET("v04/interests/profile/{interestId}")
    suspend fun getInterestFromApi(
        @Path("interestId") interestId: String
    ): Response<UserInterestDTO>
}
