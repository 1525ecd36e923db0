/*
 * Sends user feedback about sources and stories. Both calls carry only a JSON body and return
 * Response<Void>, so success is read from the status code alone.
 */
package com.rennomex.interest.repository.api

import com.rennomex.interest.repository.api.body.ReportContentBody
import com.rennomex.interest.repository.api.body.SourceBiasBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SourceApi {
    @POST("v04/source/biasReviews")
    suspend fun changeSourceBias(
        @Body body: SourceBiasBody
    ): Response<Void>

    @POST("v04/report/dataError")
    suspend fun reportContent (
        @Body body: ReportContentBody
    ): Response<Void>
}
