/*
 * Wraps StoriesApi calls for following stories, loading feeds, breaking news and map stories, and
 * recording impressions, all sent through the HTTP client held by the configurator. Each method
 * makes one request and compares the response status with the single status it expects. On any
 * other status it throws a generic Exception naming the call and, in most cases, its arguments.
 * Methods that return a value decode the response body into the declared DTO type. No state is
 * kept between calls beyond the two constructor values.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.StoriesApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.BreakingEventDTO
import com.rennomex.multiplatform.repository.dto.FeedStoryDTO
import com.rennomex.multiplatform.repository.dto.FeedV7ResponseDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class StoriesRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {

    /**
     * The follow flag picks the follow or unfollow endpoint; both must answer 204 No Content, so
     * even a 200 response is treated as a failure.
     */
    suspend fun followStory(storyId: String, follow: Boolean) {
        val result = if (follow) {
            StoriesApi.followStory(configurator.httpClient, storyId)
        } else {
            StoriesApi.unfollowStory(configurator.httpClient, storyId)
        }
        if (result.status != HttpStatusCode.NoContent) throw Exception("followStory($storyId, $follow) request failed")
    }

    suspend fun getFeedV7(url: String,
                          offset: Int,
                          limit: Int,
                          groupId: String?): FeedV7ResponseDTO {
        // The caller's url is prefixed with "/api", so "/feed" becomes "/api/feed", while "feed"
        // without a leading slash would become "/apifeed".
        val result = StoriesApi.getFeedV7(
            configurator.httpClient,
            "/api$url",
            offset,
            limit,
            groupId
        )
        if (result.status != HttpStatusCode.OK) throw Exception("getFeedV7($url, $offset, $limit, $groupId) request failed with ${result.status}")
        // The target type of body() comes from this method's return type, FeedV7ResponseDTO.
        return result.body()
    }

    suspend fun getStoriesForBreakingNews(edition: String): List<BreakingEventDTO> {
        val result = StoriesApi.getBreakingStories(configurator.httpClient, edition)
        if (result.status != HttpStatusCode.OK) throw Exception("getStoriesForBreakingNews($edition) request failed with ${result.status}")
        return result.body()
    }

    suspend fun getStoriesForFeed(url: String,
                                  offset: Int,
                                  limit: Int,
                                  cache: String?,
                                  side: String?): List<FeedStoryDTO> {
        // Uses the same "/api" prefixing as getFeedV7; the nullable cache and side values are
        // passed through unchanged.
        val result = StoriesApi.getStories(configurator.httpClient, "/api$url", offset, limit, cache, side)
        if (result.status != HttpStatusCode.OK) throw Exception("getStoriesForFeed($url, $offset, $limit, $cache, $side) request failed with ${result.status}")
        return result.body()
    }

    suspend fun getStoriesForMap(offset: Int,
                                 limit: Int,
                                 place: String?,
                                 boundsNorth: Double?,
                                 boundsSouth: Double?,
                                 boundsEast: Double?,
                                 boundsWest: Double?,
                                 zoom: Int?): List<FeedStoryDTO> {
        // Arguments are passed in a different order from this method's parameters: place, the four
        // bounds and zoom come before offset and limit.
        val result = StoriesApi.getStoriesForMap(
            configurator.httpClient,
            place,
            boundsNorth,
            boundsSouth,
            boundsEast,
            boundsWest,
            zoom,
            offset,
            limit
        )
        // Unlike the other methods, this error message includes neither the arguments nor the
        // response status.
        if (result.status != HttpStatusCode.OK) throw Exception("getStoriesForMap() request failed")
        return result.body()
    }

    suspend fun impressionStory(storyId: String, sourceId: String, sourceType: String, target: String) {
        val result = StoriesApi.impressionStory(configurator.httpClient, storyId, sourceId, sourceType, target)
        // As in followStory, only 204 No Content counts as success and no body is read.
        if (result.status != HttpStatusCode.NoContent) throw Exception("impressionStory($storyId, $sourceId, $sourceType, $target) request failed")
    }
}
