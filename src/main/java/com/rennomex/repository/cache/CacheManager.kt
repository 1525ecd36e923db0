/*
 * Keeps per-feed cache header values in memory, restores them from a JSON snapshot in preferences
 * when constructed, and refreshes them from CachedHeadersApi on demand. updateCache fetches the
 * headers, loads them into the map and writes them back under the same cacheList key, so the next
 * construction starts with the last fetched values. shouldUseCache maps a feed name to one of the
 * three stored header values. loadHeaders, clean and shouldUseCache are synchronized on the
 * instance, so a background refresh started by getCacheUpdateJob does not interleave with reads.
 */
package com.rennomex.repository.cache

import com.example.core.coroutine.CoroutineScopeProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.rennomex.core.preferences.Preferences

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.data.endpoints.CachedHeadersApi
import vc.ucic.data.structures.CachedHeaders

class CacheManager(private val api: CachedHeadersApi,
                   private val preferences: Preferences,
                   private val coroutineScopeProvider: CoroutineScopeProvider) {


    private val headerCache: MutableMap<String, String?> = mutableMapOf()

    init {
        try {
                val json = preferences.getStringValue("cacheList", "")
                if (!json.isNullOrEmpty()) {
                    val gson = Gson()
                    val valueFromJson: CachedHeaders = gson.fromJson(json, object : TypeToken<CachedHeaders>(){}.type)
                    loadHeaders(valueFromJson)
                }
        } catch (e: Throwable) {
            Timber.e(e, "PaidFeature storage failed to initialise")
        }
    }

    private fun persistHeaders(headers: CachedHeaders) {
        val gsonBuilder = GsonBuilder()
        val jsonObject: Gson = gsonBuilder.create()
        preferences.setStringValue("cacheList", jsonObject.toJson(headers))
    }

    @Synchronized
    private fun loadHeaders(headers: CachedHeaders) {
        headerCache.clear()
        headerCache["x-feed"] = headers.feedCache
        headerCache["x-story"] = headers.storyCache
        headerCache["x-sources"] = headers.sourcesCache
    }

    @Synchronized
    fun clean() {
        headerCache.clear()
    }

    fun getCacheUpdateJob(): Job {
        return coroutineScopeProvider.io.launch {
            updateCache()
        }
    }

    @Synchronized
    fun shouldUseCache(feed: String): String? {

        // For example, top and similar both return the x-feed value, while an unlisted feed such
        // as video returns null, as does any feed after clean.
        return when (feed) {
            "source" -> headerCache["x-sources"]
            "top", "local", "blindspot", "interest", "similar" -> headerCache["x-feed"]
            "story" -> headerCache["x-story"]
            else -> null
        }
    }

    suspend fun updateCache() {
        // When there is no user, no request is made and the cached values stay as they are.
        if (preferences.getUser() == null) return
        try {
            val cachedHeadersResponse = api.getCachedHeaders()
            if (cachedHeadersResponse.isSuccessful) {
                cachedHeadersResponse.body()?.let { body ->
                    loadHeaders(body)
                    persistHeaders(body)
                }
            }
        } catch (err: Throwable) {
            Timber.e(err, "resetCache() failed")
        }
    }

    companion object
}
