/*
 * Builds the v7 collection requests: the list of collections, a single collection by id, and a
 * paged feed for one collection. Each one sets an absolute path, appends the id as a path segment
 * inside a url block where needed, and returns the raw HttpResponse.
 */
package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

object CollectionsApi {

    suspend fun getCollections(
        httpClient: HttpClient,
        previewStoryCount: Int? = null
    ): HttpResponse {
        return httpClient.get {
            url("/api/v7/collections")
            // Without a previewStoryCount the query stays empty; no default value is sent.
            if (previewStoryCount != null) {
                parameter("previewStoryCount", previewStoryCount)
            }
        }
    }

    suspend fun getCollection(
        httpClient: HttpClient,
        collectionId: String
    ): HttpResponse {
        return httpClient.get {
            url("/api/v7/collections")
            url {
                appendCollectionIdPath(collectionId)
            }
        }
    }

    suspend fun getCollectionFeed(
        httpClient: HttpClient,
        collectionId: String,
        limit: Int,
        offset: Int
    ): HttpResponse {
        return httpClient.get {
            url("/api/v7/feeds/collections")
            url {
                // collectionId "c1" with limit 20 and offset 40 gives
                // /api/v7/feeds/collections/c1?limit=20&offset=40. Both paging values are required
                // here, unlike the nullable ones in the alert APIs.
                appendCollectionFeedPathAndParams(
                    urlBuilder = this,
                    collectionId = collectionId,
                    limit = limit,
                    offset = offset
                )
            }
        }
    }
}

private fun HttpRequestBuilder.appendCollectionFeedPathAndParams(
    urlBuilder: URLBuilder,
    collectionId: String,
    limit: Int,
    offset: Int
) {
    urlBuilder.appendPathSegments(collectionId)
    parameter("limit", limit)
    parameter("offset", offset)
}

/**
 * Takes URLBuilder as its receiver, so it applies straight to the builder of the url block it is
 * called from.
 */
private fun URLBuilder.appendCollectionIdPath(collectionId: String) {
    appendPathSegments(collectionId)
}
