/*
 * Covers the same alert operations against the v7 endpoints. Here the alert id travels in the path
 * and the HTTP verb carries the action instead of a JSON body. Each call returns the HttpResponse
 * unread.
 */
package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments

object AlertsV7Api {

    suspend fun getAlerts(httpClient: HttpClient, limit: Int?, offset: Int?): HttpResponse {
        return httpClient.get {
            url("/api/v7/alerts")
            parameter("offset", offset)
            parameter("limit", limit)
        }
    }

    suspend fun getUnseenAlerts(httpClient: HttpClient): HttpResponse {
        return httpClient.get {
            url("/api/v7/alerts/unseen-count")
        }
    }

    suspend fun openAlert(httpClient: HttpClient, alertId: String): HttpResponse {
        return httpClient.patch {
            url("/api/v7/alerts")
            // This block appends to the path set just above, so alertId "42" gives
            // /api/v7/alerts/42/open. Putting the url string call after this block would replace
            // the appended segments.
            url {
                appendPathSegments(alertId)
                appendPathSegments("open")
            }
        }
    }

    suspend fun clearAlerts(httpClient: HttpClient): HttpResponse {
        return httpClient.delete {
            url("/api/v7/alerts")
        }
    }

    suspend fun removeAlert(httpClient: HttpClient, alertId: String): HttpResponse {
        return httpClient.delete {
            url("/api/v7/alerts")
            url {
                appendPathSegments(alertId)
            }
        }
    }
}
