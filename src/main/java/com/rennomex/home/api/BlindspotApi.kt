/*
 * Declares the Retrofit call that fetches a card image by event id and platform and returns the
 * raw response body without parsing it.
 */
package com.rennomex.home.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BlindspotApi {
    @GET("v04/images/blindspotCard/{id}")
    suspend fun getBlindspotImage(
        @Path("id") eventId: String,
        @Query("platform") platform: String
    ): Response<ResponseBody>
}
