/*
 * Declares a Retrofit call that fetches a blindspot card image for an event and platform as a raw
 * response body.
 */
package com.rennomex.blindspot.api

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
