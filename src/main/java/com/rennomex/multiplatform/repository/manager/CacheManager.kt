/*
 * Keeps an in-memory map of cache header values per feed kind. The map is loaded from preferences
 * at construction and refreshed from a remote endpoint. updateCache fetches headers, applies them
 * to the map and saves them as JSON, which the constructor decodes on the next start. Map reads
 * and writes are synchronized on the instance.
 */
package com.rennomex.multiplatform.repository.manager

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.CachedHeadersApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.CachedHeaders
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class CacheManager(
    private val httpClientConfigurator: HttpClientConfigurator,
    private val preferences: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {
    /**
     * Keys are the companion's header-name constants, and only non-null fields of the last applied
     * headers are present.
     */
    private val headerCache = mutableMapOf<String, String>()

    init {
        try {
            // The empty default means nothing was saved yet, so decoding is skipped.
            val encodedCacheList = preferences.getString(KEY_CACHE_LIST, "")
            if (encodedCacheList.isNotEmpty()) {
                val cacheList = Json.decodeFromString<CachedHeaders>(encodedCacheList)
                applyCachedHeaders(cacheList)
            }
        } catch (t: Throwable) {
            // A decode failure is only logged, so the map stays empty and construction does not
            // fail.
            logger.logError(t, "CacheManager failed to initialise")
        }
    }

    fun saveCachedHeaders(headers : CachedHeaders) {
        preferences.setString(KEY_CACHE_LIST, Json.encodeToString(headers))
    }

    @Synchronized
    fun applyCachedHeaders(headers: CachedHeaders) {
        // Cleared first so that a field that is now null drops its old value.
        headerCache.clear()
        headers.feedCache?.let { headerCache[HEADER_FEED] = it }
        headers.storyCache?.let { headerCache[HEADER_STORY] = it }
        headers.sourcesCache?.let { headerCache[HEADER_SOURCE] = it }
    }

    @Synchronized
    fun clean() {
        headerCache.clear()
    }

    /**
     * Returns the Job so callers can wait for or cancel the refresh.
     */
    fun getCacheUpdateJob() = scope.launch {
        updateCache()
    }

    /**
     * Maps a feed name to its header value, for example "top" or "similar" to the x-feed value,
     * and an unknown name such as "profile" to null.
     */
    @Synchronized
    fun shouldUseCache(feed: String) =
        when (feed) {
            "source" -> headerCache[HEADER_SOURCE]
            "story" -> headerCache[HEADER_STORY]
            "moreLike", "top", "local", "blindspot", "interest", "similar" -> headerCache[
                HEADER_FEED
            ]

            else -> null
        }

    suspend fun updateCache() {
        // If we don't have a user, don't update the cache
        if (preferences.getString("user").length <= 0) {
            return
        }
        try {
            val resp = CachedHeadersApi.getCachedHeaders(httpClientConfigurator.httpClient)
            // A non-OK response leaves both the map and the saved JSON unchanged.
            if (resp.status == HttpStatusCode.OK) {
                val cacheHeaders = resp.body<CachedHeaders>()
                applyCachedHeaders(cacheHeaders)
                saveCachedHeaders(cacheHeaders)
            }
        } catch (t: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of being logged as a failure.
            if (t is CancellationException) {
                throw t
            }
            logger.logError(t, "updateCache() failed")
        }
    }

    companion object {
        private const val HEADER_FEED = "x-feed"
        private const val HEADER_SOURCE = "x-sources"
        private const val HEADER_STORY = "x-story"
        private const val KEY_CACHE_LIST = "cacheList"
    }
}
