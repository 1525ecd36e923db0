/*
 * Wraps the followed-feeds endpoints of the v04 API as thin suspend calls on a caller-supplied
 * HttpClient. Each method sends one GET or POST to a relative path and returns the raw
 * HttpResponse without checking its status or decoding it. The POST bodies go through setBody, so
 * the client must have a serializer able to encode these body types.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.FollowFeedBody
import com.rennomex.multiplatform.repository.body.RemoveFeedBody
import com.rennomex.multiplatform.repository.body.ReoderFeedBody
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

object FeedApi {

    suspend fun followFeed(httpClient: HttpClient, followFeedBody: FollowFeedBody): HttpResponse {
        return httpClient.post("v04/followedFeeds/follow") { setBody(followFeedBody) }
    }

    suspend fun getFeedOptions(httpClient: HttpClient): HttpResponse {
        return httpClient.get("v04/followedFeeds/options")
    }

    suspend fun getFeeds(httpClient: HttpClient): HttpResponse {
        return httpClient.get("v04/followedFeeds/list")
    }

    /**
     * The whole list goes out in one request to the bulk-update path, so all reorder entries are
     * sent together rather than one call per feed.
     */
    suspend fun oderFeed(httpClient: HttpClient, followFeedBody: List<ReoderFeedBody>): HttpResponse {
        return httpClient.post("v04/followedFeeds/bulkUpdate") { setBody(followFeedBody) }
    }

    /**
     * Removal is a POST with a body, not a DELETE.
     */
    suspend fun removeFeed(httpClient: HttpClient, removeFeedBody: RemoveFeedBody): HttpResponse {
        return httpClient.post("v04/followedFeeds/remove") { setBody(removeFeedBody) }
    }
}
