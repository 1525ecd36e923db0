/*
 * Fetches the remote mobile configuration with a plain GET to the v04 endpoint and returns the
 * HttpResponse unread.
 */
package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

object ConfigApi {

    suspend fun getRemoteConfig(httpClient: HttpClient): HttpResponse {
        return httpClient.get {
            url("v04/mobile/config")
        }
    }
}
