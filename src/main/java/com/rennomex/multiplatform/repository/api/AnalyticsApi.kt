/*
 * Posts the given AnalyticsBody to the v04 account endpoint through the supplied client and
 * returns the raw HttpResponse unread.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.AnalyticsBody
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

object AnalyticsApi {

    suspend fun updateAnalytics(httpClient: HttpClient, analyticsBody: AnalyticsBody): HttpResponse {
        return httpClient.post {
            url("v04/account/update-analytics")
            setBody(analyticsBody)
        }
    }
}
