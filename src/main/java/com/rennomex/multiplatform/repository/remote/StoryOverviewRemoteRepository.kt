/*
 * Fetches a story's alternate media, overview and properties over HTTP, each time through
 * StoryOverviewApi with the configurator's shared client. Every method treats any status other
 * than 200 as failure and throws a plain Exception naming the method and its arguments. Otherwise
 * it deserializes the body into the DTO the method returns.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.StoryOverviewApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.StoryAltMediaDTO
import com.rennomex.multiplatform.repository.dto.StoryOverviewDTO
import com.rennomex.multiplatform.repository.dto.StoryPropertiesDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class StoryOverviewRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger,
) {

    suspend fun getStoryAltMedia(
        storyId: String,
        offset: Int,
        limit: Int,
    ): List<StoryAltMediaDTO> {
        val response = StoryOverviewApi.getStoryAltMedia(
            configurator.httpClient,
            storyId,
            offset,
            limit,
        )

        // Other success codes such as 204 also throw, and the message omits the actual status.
        if (response.status != HttpStatusCode.OK) {
            throw Exception("getStoryAltMedia($storyId) request failed")
        }

        // Ktor's body() takes its target type from this method's return type.
        return response.body()
    }

    @Throws(Exception::class)
    suspend fun getStoryOverview(
        storyId: String,
        useCache: String?,
    ): StoryOverviewDTO {
        // The cache entry is sent only when useCache is non-null, while "Cache-Control: no-cache"
        // is always set.
        val params = mutableMapOf<String, String>()
        if (useCache != null) params["x-story-overview-cache"] = useCache
        params["Cache-Control"] = "no-cache"

        val response = StoryOverviewApi.getStoryOverview(
            configurator.httpClient,
            storyId,
            params,
        )

        if (response.status != HttpStatusCode.OK) {
            throw Exception("getStoryOverview($storyId, $useCache) request failed")
        }

        return response.body()
    }

    suspend fun getStoryProperties(
        storyId: String
    ): StoryPropertiesDTO {
        val response = StoryOverviewApi.getStoryProperties(
            configurator.httpClient,
            storyId,
        )

        if (response.status != HttpStatusCode.OK) {
            throw Exception("getStoryProperties($storyId) request failed")
        }

        return response.body()
    }
}
