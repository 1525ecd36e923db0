/*
 * Builds GET requests for a story's alt media, its overview and its properties on the passed
 * HttpClient, and returns each HttpResponse without reading it. Each public method starts from a
 * fixed relative path and hands the request's URLBuilder to a private helper that appends the
 * story id and any trailing segment. getStoryOverview also copies caller headers onto the request,
 * and getStoryProperties adds a no-cache header. The object holds no state, so calls can come in
 * any order.
 */
package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HeadersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

object StoryOverviewApi {

    suspend fun getStoryAltMedia(
        httpClient: HttpClient,
        storyId: String,
        offset: Int,
        limit: Int,
    ): HttpResponse {
        return httpClient.get("v06/story/") {
            url {
                buildAltMediaPath(storyId, this, it)
            }
        }
    }

    private fun buildAltMediaPath(
        storyId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        // The trailing slash of the base path is replaced rather than doubled, so id "42" gives
        // "v06/story/42/altMedia".
        url.appendPathSegments(storyId)
        url.appendPathSegments("altMedia")
    }

    suspend fun getStoryOverview(
        httpClient: HttpClient,
        storyId: String,
        headerMap: Map<String, String>,
    ): HttpResponse {
        return httpClient.get("v06/story/") {
            url {
                buildOverviewPath(storyId, this, it)
            }

            headers {
                appendHeaders(headerMap, this)
            }
        }
    }

    private fun buildOverviewPath(
        storyId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        url.appendPathSegments(storyId)
        url.appendPathSegments("overviewV2")
    }

    suspend fun getStoryProperties(
        httpClient: HttpClient,
        storyId: String,
    ): HttpResponse {
        return httpClient.get("v04/eventRoom/feedUserData/") {
            url {
                buildStoryIdPath(storyId, this, it)
            }
            headers {
                appendNoCacheHeader(this)
            }
        }
    }

    private fun buildStoryIdPath(
        storyId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        url.appendPathSegments(storyId)
    }

    private fun appendHeaders(
        headers: Map<String, String>,
        it: HeadersBuilder,
    ) {
        // append adds a value rather than replacing one, and each map key is unique, so every
        // entry becomes one header; an empty map adds nothing.
        headers.entries.forEach { header ->
            it.append(header.key, header.value)
        }
    }

    private fun appendNoCacheHeader(it: HeadersBuilder) {
        // no-cache asks any HTTP cache on the way to revalidate with the server instead of
        // answering from a stored copy.
        it.append("Cache-Control", "no-cache")
    }
}
