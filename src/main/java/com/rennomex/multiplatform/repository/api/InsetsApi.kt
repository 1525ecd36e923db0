/*
 * Fetches carousel data for feed inserts with a single GET whose path is built from the feed type
 * and feed id, returning the raw response for the caller to decode.
 */
package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments

/**
 * Client call for insets (feed inserts)
 *
 * Handles retrieving carousel data for feed inserts.
 */
object InsetsApi {

    /**
     * /api/v04/feedInserts/{feedType}/{feedId}
     */
    suspend fun getCarouselFromApi(
        httpClient: HttpClient,
        feedType: String,
        feedId: String,
        refresh: Boolean? = null
    ): HttpResponse =
        httpClient.get("/api/v04/feedInserts/") {
            url {
                appendPathSegments(feedType)
                appendPathSegments(feedId)
                // Ktor's parameter skips null values, so refresh is sent as true or false only
                // when given.
                parameter("refresh", refresh)
            }
        }
}
