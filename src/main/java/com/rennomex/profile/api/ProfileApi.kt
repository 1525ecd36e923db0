/*
 * Declares Retrofit suspend endpoints for profile data under v04: fetching a user, hiding content,
 * paging a user's posts and interests, updating user info and listing top feed editions. Every
 * call returns a Retrofit Response, so callers check the status and body themselves.
 */
package com.rennomex.profile.api

import com.rennomex.multiplatform.repository.dto.ProfilesDTO

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import vc.ucic.data.dto.UserInterestDTO
import vc.ucic.data.structures.EventItem
import vc.ucic.data.structures.UserInfo
import vc.ucic.data.structures.body.ReportEventBody
import vc.ucic.data.structures.old.UserUpdate
import vc.ucic.data.structures.old.UserUpdateResponse

interface ProfileApi {

    @GET("v04/user/{id}")
    suspend fun getUser(@Path("id") id: String): Response<UserInfo>

    @PUT("v04/user/hideContent")
    suspend fun deleteEventItem(@Body eventItem: ReportEventBody): Response<Void>

    /**
     * limit and offset are nullable; Retrofit leaves null query parameters out of the URL.
     */
    @GET("v04/users/posts/{userId}")
    suspend fun getUserPosts(@Path("userId") userId: String,
                             @Query("limit") limit: Int?,
                             @Query("offset") offset: Int?): Response<List<EventItem>>

    @POST("v04/user/set")
    suspend fun updateUserInfo(@Body update: UserUpdate): Response<UserUpdateResponse>

    /**
     * Unlike posts, both paging parameters are required here.
     */
    @GET("v04/interests/listUsers/{id}")
    suspend fun getUserInterests(@Path("id") userId: String,
                                 @Query("limit") limit: Int,
                                 @Query("offset") offset: Int): Response<List<UserInterestDTO>>

    @GET("v04/customFeed/topFeedEditions")
    suspend fun getProfiles(): Response<ProfilesDTO>
}
