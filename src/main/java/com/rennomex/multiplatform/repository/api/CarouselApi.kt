/*
 * Builds the v04 interest and carousel requests, one GET or POST per function, and returns each
 * HttpResponse unread. Private helpers fill in path segments, query parameters and bodies from
 * inside each url block. The helpers that extend HttpRequestBuilder reach the request through the
 * outer receiver, even though the nearest receiver there is a URLBuilder.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.FeedCarouselsBody
import com.rennomex.multiplatform.repository.body.FollowingInterestUpdateBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

object CarouselApi {

    suspend fun getCarouselFromApi(
        httpClient: HttpClient,
        carouselId: String,
        limit: Int
    ): HttpResponse {
        return httpClient.get {
            url("v04/interests/feedCarousel/")
            url {
                appendCarouselPathAndLimit(this, carouselId, limit)
            }
        }
    }

    suspend fun getCarouselsFromApi(
        httpClient: HttpClient,
        body: FeedCarouselsBody
    ): HttpResponse {
        return httpClient.post {
            url("v04/interests/feedCarouselList")
            setBody(body)
        }
    }

    suspend fun getDiscoverCarouselsFromApi(
        httpClient: HttpClient,
        type: String?,
        limit: Int
    ): HttpResponse {
        return httpClient.get {
            url("v04/interests/discover")
            url {
                // limit is sent on every call, while type is added only when non-null: limit 5
                // with type null gives ?limit=5.
                appendDiscoverParams(limit, type)
            }
        }
    }

    suspend fun getFeedCarouselFromApi(
        httpClient: HttpClient,
        body: FollowingInterestUpdateBody,
        limit: Int
    ): HttpResponse {
        return httpClient.post {
            url("v04/interests/carousel")
            url {
                // Although it runs inside the url block, this sets the request body as well as
                // ?limit, so the POST carries the FollowingInterestUpdateBody.
                applyFeedCarouselBodyAndLimit(body, limit)
            }
        }
    }
}

// The path segment goes on the URL builder, the query parameter on the request itself.
private fun HttpRequestBuilder.appendCarouselPathAndLimit(urlBuilder: URLBuilder, carouselId: String, limit: Int) {
    // carouselId "abc" with limit 10 gives a path ending in feedCarousel/abc and the query
    // ?limit=10.
    urlBuilder.appendPathSegments(carouselId)
    parameter("limit", limit)
}

private fun HttpRequestBuilder.appendDiscoverParams(limit: Int, type: String?) {
    parameter("limit", limit)
    if (type != null) {
        parameter("type", type)
    }
}

private fun HttpRequestBuilder.applyFeedCarouselBodyAndLimit(
    body: FollowingInterestUpdateBody,
    limit: Int
) {
    setBody(body)
    parameter("limit", limit)
}
