/*
 * Wraps the feed endpoints of FeedApi. Each method asks the configurator for its HTTP client,
 * sends one request and checks the response status. A 200 OK yields either true or the decoded
 * response body. Any other status raises a generic Exception naming the method and its arguments,
 * so callers must catch failures rather than test for false.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.FeedApi
import com.rennomex.multiplatform.repository.body.FollowFeedBody
import com.rennomex.multiplatform.repository.body.RemoveFeedBody
import com.rennomex.multiplatform.repository.body.ReoderFeedBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.FeedDTO
import com.rennomex.multiplatform.repository.dto.FeedOptionDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class FeedRemoteRepository(configurator: HttpClientConfigurator, logs: MultiplatformLogger) {

    private val httpClientConfigurator = configurator
    private val logger = logs

    /**
     * Returns true only on 200 OK; the Boolean is never false, since every other status throws.
     */
    suspend fun changeOderFeed(oderFeedBody: List<ReoderFeedBody>): Boolean {
        val response = FeedApi.oderFeed(httpClientConfigurator.getHttpClient(), oderFeedBody)
        if (response.status == HttpStatusCode.OK)
            return true
        else
            throw Exception("changeOderFeed($oderFeedBody) request failed")
    }

    /**
     * id may be null and goes into FollowFeedBody as is; a 201 or 204 reply still counts as
     * failure here, because only OK is accepted.
     */
    suspend fun followFeed(type: String, id: String?): Boolean {
        val response =
            FeedApi.followFeed(httpClientConfigurator.getHttpClient(), FollowFeedBody(type, id))
        if (response.status == HttpStatusCode.OK)
            return true
        else
            throw Exception("followFeed($type, $id) request failed")
    }

    suspend fun getFeedOptions(): List<FeedOptionDTO> {
        val response = FeedApi.getFeedOptions(httpClientConfigurator.getHttpClient())
        if (response.status == HttpStatusCode.OK)
            // body() decodes the response into the function's declared return type,
            // List<FeedOptionDTO>.
            return response.body()
        else
            throw Exception("getFeedOptions() request failed")
    }

    @Throws(Exception::class)
    suspend fun getFeeds(): List<FeedDTO> {
        val response = FeedApi.getFeeds(httpClientConfigurator.getHttpClient())
        if (response.status == HttpStatusCode.OK)
            // Same pattern as getFeedOptions; @Throws exposes the Exception to callers outside
            // Kotlin that must declare checked exceptions.
            return response.body()
        else
            throw Exception("getFeeds() request failed")
    }

    suspend fun removeFeed(type: String, id: String?): Boolean {
        val response =
            FeedApi.removeFeed(httpClientConfigurator.getHttpClient(), RemoveFeedBody(type, id))
        if (response.status == HttpStatusCode.OK)
            return true
        else
            throw Exception("removeFeed($type, $id) request failed")
    }
}
