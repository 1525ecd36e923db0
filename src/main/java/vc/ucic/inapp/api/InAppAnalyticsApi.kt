/*
 * Retrofit API that upserts an in-app message analytics record, returning only the bare HTTP
 * response.
 */
package vc.ucic.inapp.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import vc.ucic.inapp.api.body.InAppMessageBody

interface InAppAnalyticsApi {

    @POST("v04/analytics/upsertInAppMessage")
    suspend fun postInAppMessage(
           @Body messageBody: InAppMessageBody
   ): Response<Void>
}
