/*
 * Builds the v04 alert requests on a caller-supplied HttpClient and returns each HttpResponse
 * unread, so status checks and decoding are left to the caller. No state is kept, so the calls may
 * come in any order.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.OpenAlertBody
import com.rennomex.multiplatform.repository.body.RemoveAlertBody
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

object AlertsApi {

    suspend fun getAlerts(httpClient: HttpClient, limit: Int?, offset: Int?): HttpResponse {
        return httpClient.get {
            url("v04/alert/list")
            // Ktor's parameter skips a null value, so a null offset or limit is left out of the
            // query entirely: offset null with limit 20 sends only ?limit=20.
            parameter("offset", offset)
            parameter("limit", limit)
        }
    }

    suspend fun getUnseenAlerts(httpClient: HttpClient): HttpResponse {
        return httpClient.get {
            url("v04/alert/unseenCount")
        }
    }

    suspend fun openAlert(httpClient: HttpClient, body: OpenAlertBody): HttpResponse {
        return httpClient.post {
            url("v04/alert/trackOpen")
            setBody(body)
        }
    }

    suspend fun clearAlerts(httpClient: HttpClient): HttpResponse {
        return httpClient.get {
            url("v04/alert/clear")
        }
    }

    suspend fun removeAlert(httpClient: HttpClient, body: RemoveAlertBody): HttpResponse {
        return httpClient.put {
            url("v04/alert/remove/")
            setBody(body)
        }
    }
}
