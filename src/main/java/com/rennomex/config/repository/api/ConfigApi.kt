/*
 * Suspending Retrofit GET calls fetch the mobile config and dots, returning raw Responses so
 * callers must inspect the status and body themselves.
 */
package com.rennomex.config.repository.api

import com.rennomex.config.repository.api.dto.ConfigDTO
import com.rennomex.config.repository.api.dto.DotsDTO
import retrofit2.Response
import retrofit2.http.GET

interface ConfigApi {

    @GET("v04/mobile/config")
    suspend fun getMobileConfig(): Response<ConfigDTO>

    @GET("v04/mobile/dots")
    suspend fun getMobileDots(): Response<DotsDTO>

}
