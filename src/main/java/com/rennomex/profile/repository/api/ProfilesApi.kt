/*
 * Retrofit endpoint that fetches editions as a ProfilesDTO, wrapped in the raw HTTP response.
 */
package com.rennomex.profile.repository.api

import com.rennomex.profile.repository.dto.ProfilesDTO
import retrofit2.Response
import retrofit2.http.GET

interface ProfilesApi {

    @GET("v04/customFeed/topFeedEditions")
    suspend fun getProfiles(): Response<ProfilesDTO>
}
