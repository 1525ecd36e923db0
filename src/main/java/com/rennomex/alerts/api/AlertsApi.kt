/*
 * Retrofit endpoints to list, count, remove, track opening of and clear alerts; each call suspends
 * and returns the raw Response.
 */
package com.rennomex.alerts.api

import com.rennomex.alerts.api.body.OpenAlertBody
import com.rennomex.alerts.api.body.RemoveAlertBody
import com.rennomex.alerts.api.dto.AlertDTO
import com.rennomex.alerts.api.dto.AlertUnseenDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

internal interface AlertsApi {

    /**
     * Retrofit leaves a null limit or offset out of the query string.
     */
    @GET("v04/alert/list")
    suspend fun getAlerts(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Response<List<AlertDTO>>

    /**
     * The unseen count comes back wrapped in AlertUnseenDTO.
     */
    @GET("v04/alert/unseenCount")
    suspend fun getUnseenAlerts(): Response<AlertUnseenDTO>

    /**
     * Only the HTTP status matters here, since Void carries no body.
     */
    @PUT("v04/alert/remove/")
    suspend fun removeAlert(
        @Body body: RemoveAlertBody
    ): Response<Void>

    /**
     * Reports to the server that one alert was opened.
     */
    @POST("v04/alert/trackOpen")
    suspend fun openAlert(
        @Body body: OpenAlertBody
    ): Response<Void>

    @GET("v04/alert/clear")
    suspend fun clearAlerts(): Response<Void>
}
