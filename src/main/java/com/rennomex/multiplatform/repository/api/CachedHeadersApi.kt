/*
 * Fetches the story cache headers with a GET that carries Cache-Control: no-cache, so any HTTP
 * cache along the way must revalidate with the server instead of answering from a stored copy.
 */
package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

object CachedHeadersApi {

    suspend fun getCachedHeaders(httpClient: HttpClient): HttpResponse {
        return httpClient.get {
            url("v06/story/cacheHeaders")
            headers {
                addNoCacheHeader(this)
            }
        }
    }
}

private fun addNoCacheHeader(headersBuilder: HeadersBuilder) {
    headersBuilder.append(HttpHeaders.CacheControl, "no-cache")
}
