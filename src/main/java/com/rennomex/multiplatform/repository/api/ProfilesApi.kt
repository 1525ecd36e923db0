/*
 * Issues two GET requests with no body under the customFeed path, one for top feed editions and
 * one for home tab feeds, and returns each HttpResponse unparsed. Neither call takes parameters,
 * so each request is fixed entirely by its path.
 */
package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object ProfilesApi {
    suspend fun getEditions(httpClient: HttpClient): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.url("v04/customFeed/topFeedEditions")
        httpRequestBuilder.method = HttpMethod.Get
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    suspend fun getSpecialFeeds(httpClient: HttpClient): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.url("v04/customFeed/listHomeTabFeeds")
        httpRequestBuilder.method = HttpMethod.Get
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }
}
