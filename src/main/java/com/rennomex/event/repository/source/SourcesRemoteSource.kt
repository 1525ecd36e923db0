package com.rennomex.event.repository.source

import com.rennomex.event.repository.api.StorySourceApi
import com.rennomex.event.repository.api.dto.StorySourceDTO

import timber.log.Timber

class SourcesRemoteSource(
    val sourceApi: StorySourceApi
) {

    /**
     * Load sources for the specified story id.
     *
     * @param storyId Parent story id.
     * @param useCache cache modifier http header.
     *
     * @return List of sources, or an empty list in case of error.
     */
    suspend fun loadSourcesForStory(storyId: String, useCache: String?) : List<StorySourceDTO>? {
        // Any throwable, including network and parsing failures, is logged and ends in an empty
        // list rather than propagating.
        try {

            val headers = mutableMapOf<String, String>().apply {
                useCache?.let {
                    put("x-sources-cache", it)
                }
                // This header is always sent, whether or not a cache value was given.
                put("Cache-Control", "no-cache")
            }

            val response = sourceApi.getStorySourcesFeed(storyId, headers)
            if (response.isSuccessful) {
                // A successful response can still carry a null body, so callers must handle null
                // as well as empty.
                return response.body()
            }

        } catch (error: Throwable) {
            Timber.e(error, "loadSourcesForStory($storyId, $useCache) failed")
        }
        // Reached both after an exception and after a non-successful response, so the two cases
        // are indistinguishable to the caller.
        return emptyList()
    }

}
