/*
 * Loads one page of stories for a feed path over the shared HTTP client, passing offset and limit
 * through unchanged, and decodes a 200 OK body into FeedStoryDTO items; any other status throws a
 * plain Exception.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.StoriesApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.FeedStoryDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class StoriesRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {
    /**
     * The url gets the "/api" prefix; null cache or side are passed on as null.
     */
    suspend fun getStoriesForFeed(url: String, offset: Int, limit: Int, cache: String?, side: String?): List<FeedStoryDTO> {
        // For example, url "/feeds/top" is requested as "/api/feeds/top", and a url without a
        // leading slash is joined straight onto "/api".
        val response = StoriesApi.getStories(
            httpClient = configurator.httpClient,
            url =  "/api$url",
            offset = offset,
            limit = limit,
            cache = cache,
            side = side
        )

        if (response.status == HttpStatusCode.OK) {
            return response.body<List<FeedStoryDTO>>()
        } else {
            throw Exception("getCustomFeeds() request failed")
        }
    }
}
