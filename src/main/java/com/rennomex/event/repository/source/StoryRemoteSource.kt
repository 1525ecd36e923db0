/*
 * Fetches story lists, breaking stories, overviews and properties over HTTP, and sends follow and
 * impression actions. Reads go through one of two StoryApi instances, and writes go through
 * StoryActionsApi. The class keeps no state of its own, so its methods can be called in any order.
 * Most list fetches return the body on success, throw on a 404 and return an empty list for any
 * other error status; exceptions from the call itself reach the caller. getSimilarStories,
 * getStoryProperties, followStory and postStoryImpression instead catch every failure and log it.
 */
package com.rennomex.event.repository.source

import com.rennomex.core.preferences.items.Place
import com.rennomex.event.repository.api.StoryActionsApi
import com.rennomex.event.repository.api.StoryApi
import com.rennomex.event.repository.api.body.EventImpressionBody
import com.rennomex.event.repository.api.body.Impression
import com.rennomex.event.repository.api.body.MapBounds
import com.rennomex.event.repository.api.dto.BreakingEventDTO
import com.rennomex.event.repository.api.dto.LeanEventPropertiesDTO
import com.rennomex.event.repository.api.dto.StoryDTO
import com.rennomex.event.repository.api.dto.StoryOverviewDTO

import timber.log.Timber

/**
 * Both StoryApi parameters share one interface, and each method is tied to one of them. Swapping
 * an argument changes where that method's requests go without any compile error.
 */
class StoryRemoteSource(
    val cloudFrontStoryApi: StoryApi,
    val storyApi: StoryApi,
    val storyActionsApi: StoryActionsApi
) {

    suspend fun getFeedStories(type: String, offset: Int, limit: Int): List<StoryDTO>? {
        val response = storyApi.getFeedEvents(type, offset, limit)
        if (response.isSuccessful) {
            // A successful response can still have a null body, which is why the return type is
            // nullable. An empty list therefore stands only for a non-404 error status.
            return response.body()
        } else if (response.code() == 404) {
            // Only status 404 throws. A 500, for example, skips this branch and ends in the empty
            // list below.
            throw Exception("Not reachable")
        }
        return emptyList()
    }

    suspend fun getVideoStories(type: String, offset: Int, limit: Int): List<StoryDTO>? {
        // This follows the same status handling as getFeedStories but sends the request through
        // cloudFrontStoryApi instead of storyApi.
        val response = cloudFrontStoryApi.getFeedEvents(type, offset, limit)
        if (response.isSuccessful) {
            return response.body()
        } else if (response.code() == 404) {
            throw Exception("Not reachable")
        }
        return emptyList()
    }

    suspend fun getLocalStories(offset: Int, limit: Int, useCache: String?): List<StoryDTO>? {
        val response = storyApi.getLocalEvents(offset, limit, useCache)
        if (response.isSuccessful) {
            return response.body()
        } else if (response.code() == 404) {
            throw Exception("Not reachable")
        }
        return emptyList()
    }

    suspend fun getMapEvents(
        offset: Int,
        limit: Int,
        mapBounds: MapBounds?,
        place: Place?
    ): List<StoryDTO>? {
        // Each side falls back separately: explicit map bounds win, and the place's bounds are
        // used as Doubles only where a map side is null. For example, with mapBounds null and a
        // place that has boundsNorth 10, north is sent as 10.0 and zoom is sent as null. The place
        // id is sent whenever a place is given.
        val response = storyApi.getMapEvents(
            offset,
            limit,
            place?.id,
            (mapBounds?.boundsNorth ?: place?.boundsNorth?.toDouble()),
            (mapBounds?.boundsSouth ?: place?.boundsSouth?.toDouble()),
            (mapBounds?.boundsEast ?: place?.boundsEast?.toDouble()),
            (mapBounds?.boundsWest ?: place?.boundsWest?.toDouble()),
            mapBounds?.zoom
        )
        if (response.isSuccessful) {
            return response.body()
        } else if (response.code() == 404) {
            throw Exception("Not reachable")
        }
        return emptyList()
    }

    suspend fun getTopStories(
        edition: String,
        offset: Int,
        limit: Int,
        useCache: String?
    ): List<StoryDTO>? {
        // An empty edition skips the network entirely and returns an empty list.
        if (edition != "") {

            val response = cloudFrontStoryApi.getTopStoriesFeed(
                edition,
                offset,
                limit,
                useCache
            )
            if (response.isSuccessful) {
                return response.body()
            } else if (response.code() == 404) {
                throw Exception("Not reachable")
            }
        }
        return emptyList()
    }

    suspend fun getInterestStories(
        interestId: String,
        offset: Int,
        limit: Int,
        useCache: String?
    ): List<StoryDTO>? {
        val response =
            cloudFrontStoryApi.getInterestStoriesFeed(interestId, offset, limit, useCache)
        if (response.isSuccessful) {
            return response.body()
        } else if (response.code() == 404) {
            throw Exception("Not reachable")
        }
        return emptyList()
    }

    suspend fun getRecentStories(userId: String, offset: Int, limit: Int): List<StoryDTO>? {
        val response = storyApi.getRecentlyViewedEvents(userId, offset, limit)
        if (response.isSuccessful) {
            return response.body()
        } else if (response.code() == 404) {
            throw Exception("Not reachable")
        }
        return emptyList()
    }

    suspend fun getBlindspotStories(
        side: String?,
        offset: Int,
        limit: Int,
        useCache: String?
    ): List<StoryDTO>? {
        val response =
            cloudFrontStoryApi.getLeanBlindspotEvents(side, offset, limit, useCache)
        if (response.isSuccessful) return response.body()
        else if (response.code() == 404) throw Exception("Not reachable")
        return emptyList()
    }

    suspend fun getSimilarStories(
        eventId: String,
        offset: Int,
        limit: Int,
        useCache: String?
    ): List<StoryDTO>? {
        // The return inside runCatching leaves the whole function. A non-success status, including
        // 404, falls through to the empty list instead of throwing.
        runCatching {
            val response =
                cloudFrontStoryApi.getLeanSimilarEvents(eventId, offset, limit, useCache)
            if (response.isSuccessful) {
                return response.body()
            }
        }.onFailure { Timber.e(it, "getSimilarStories($eventId, $offset, $limit) failed") }

        return emptyList()
    }

    suspend fun getBreakingStories(edition: String): List<BreakingEventDTO>? {
        val response = storyApi.getBreakingEvents(edition)
        if (response.isSuccessful) return response.body()
        else if (response.code() == 404) throw Exception("Not reachable")
        return emptyList()
    }

    suspend fun getStoryOverview(storyId: String, useCache: String?): StoryOverviewDTO? {
        val overviewHeaders: MutableMap<String, String> = mutableMapOf()
        // The cache header is added only when useCache is non-null. Cache-Control is added on
        // every call.
        if (useCache != null) overviewHeaders += mapOf("x-story-overview-cache" to useCache)
        overviewHeaders += mapOf("Cache-Control" to "no-cache")
        val response = cloudFrontStoryApi.getStoryOverview(storyId, overviewHeaders)
        // Unlike the list fetches, every non-success status throws here, 404 included, and there
        // is no empty fallback.
        if (response.isSuccessful) return response.body()
        else throw Exception("getStoryOverview($storyId) failed\"")
    }

    suspend fun getStoryProperties(storyId: String): LeanEventPropertiesDTO? {
        // Callers get null both when the call throws and when the status is not successful, so the
        // two cases cannot be told apart.
        runCatching {
            val response = storyApi.getStoryProperties(storyId)
            if (response.isSuccessful) {
                return response.body()
            }
        }.onFailure { Timber.e(it, "getStoryProperties($storyId) failed") }

        return null
    }

    suspend fun followStory(type: String, eventId: String, followEvent: Boolean) {
        runCatching {
            // followEvent alone picks the endpoint; type appears only in the failure log.
            val response = if (followEvent) {
                storyActionsApi.followStory(eventId)
            } else {
                storyActionsApi.unfollowStory(eventId)
            }
            if (response.isSuccessful) {
                Timber.d("Story $eventId request with follow= $followEvent successful")
            }
        }.onFailure { Timber.e(it, "followStory $type, $eventId, $followEvent) failed") }
    }

    suspend fun postStoryImpression(
        eventId: String,
        sourceId: String,
        sourceType: String,
        target: String
    ) {
        runCatching {
            // Each call sends a body holding a single impression.
            val response = storyActionsApi.postStoryImpression(
                EventImpressionBody(
                    listOf(
                        Impression(
                            sourceId,
                            sourceType,
                            eventId,
                            target
                        )
                    )
                )
            )
            // A non-success status is neither logged nor thrown, so the impression is silently
            // dropped.
            if (response.isSuccessful) {
                Timber.d("Story impression $eventId tracked")
            }
        }.onFailure {
            Timber.e(it, "postStoryImpression($eventId, $sourceId, $sourceType) failed")
        }
    }
}
