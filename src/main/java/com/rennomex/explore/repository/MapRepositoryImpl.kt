/*
 * Serves map events per type key by keeping a local story cache and filling it from the remote
 * source one page of LIMIT events at a time, with pagination holding each type's offset.
 * loadEvents answers from the cache when asked for position 0 and the cache has events. Otherwise
 * it fetches at the stored offset, stores the page and records in hasMoreByType whether more pages
 * exist. Follow and impression calls try the remote action first, then always update local state
 * and return the cached event. shouldResetRepository compares the bounds and place saved in
 * preferences with new ones, saves any change and reports it.
 */
package com.rennomex.explore.repository

import android.content.SharedPreferences

import com.google.gson.Gson
import com.rennomex.core.preferences.items.Place
import com.rennomex.event.repository.api.StoryActionsApi
import com.rennomex.event.repository.api.StoryApi
import com.rennomex.event.repository.api.body.MapBounds
import com.rennomex.event.repository.api.dto.shouldHide
import com.rennomex.event.repository.source.StoryLocalSource
import com.rennomex.event.repository.source.StoryRemoteSource
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.dao.StoryDAO
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.pagination.Pagination

import timber.log.Timber

class MapRepositoryImpl(
    // APIs
    api: StoryApi, cloudApi: StoryApi, actionsApi: StoryActionsApi,
    // DAOs
    eventObjectDAO: LeanEventDAO, storyObjectDAO: StoryDAO,
    private val pagination: Pagination,
    private val preferences: SharedPreferences
) : MapRepository {
    private val remoteSource = StoryRemoteSource(cloudApi, api, actionsApi)
    private val localSource = StoryLocalSource(eventObjectDAO, storyObjectDAO)

    /**
     * Per-type flag written only by loadEvents after a remote fetch; until then hasMore infers it
     * from the cache size.
     */
    private val hasMoreByType = mutableMapOf<String, Boolean>()

    override fun enableGraphics(eventId: String) {
        localSource.enableGraphics(eventId)
    }

    override suspend fun followEvent(
        type: String,
        eventId: String,
        followEvent: Boolean
    ): LeanEventObject? {
        // A remote failure is only logged, so the local follow state still changes and the caller
        // gets the locally updated event.
        try {
            remoteSource.followStory(type, eventId, followEvent)
        } catch (e: Throwable) {
            Timber.e(e, "followEvent($eventId) failed")
        }
        localSource.followStory(eventId, followEvent)

        return localSource.getEvent(type, eventId)
    }

    override fun hasMore(type: String): Boolean {
        // Without a recorded flag, a non-empty cache that is a whole number of pages counts as
        // having more: with LIMIT 15, 30 cached gives true, while 20 or 0 give false.
        return hasMoreByType[type] ?: (localSource.getStories(type).isNotEmpty() &&
                localSource.getStories(type).size % LIMIT == 0)
    }

    override suspend fun impressionEvent(type: String, eventId: String): LeanEventObject? {
        try {
            // Failure is only logged; the event is still marked viewed locally.
            remoteSource.postStoryImpression(eventId, "map", "map", "event")
        } catch (e: Throwable) {
            Timber.e(e, "impressionEvent($eventId) failed")
        }
        localSource.viewStory(eventId, true)

        return localSource.getEvent(type, eventId)
    }

    override suspend fun loadEvents(
        type: String,
        mapBounds: MapBounds?,
        place: Place?,
        fallback: Boolean,
        position: Int,
        hideViewed: Boolean
    ): List<LeanEventObject> {
        Timber.d("Load events with position $position and $type")
        // Position 0 means a fresh start: a non-empty cache is returned without a network call,
        // and an empty one has its cache and offset reset before fetching.
        if (position == 0) {
            val storedEvents = localSource.getStories(type)
            if (storedEvents.isNotEmpty())
                return storedEvents
            else {
                localSource.clearStories(type)
                pagination.clear(type)
            }
        }
        // Load from API
        val offset = pagination.getOffset(type)
        val events = remoteSource.getMapEvents(offset, LIMIT, mapBounds, place)
        // Only a full page of LIMIT events counts as more to come; a null or short page stores
        // nothing and sets the flag to false.
        if (events != null && events.size == LIMIT) {
            if (hideViewed) {
                // The offset advances by the full page size even though viewed events are dropped,
                // so the next fetch starts after them.
                pagination.updateOffset(type, events.size)
                val leanEvents = events.filter { !it.shouldHide(true) }
                // Example: 15 fetched, 12 hidden as viewed, leaves 3, so those 3 are stored and
                // the next page is fetched at once; that deeper call sets the flag and adds to the
                // cache.
                if (leanEvents.size < 5) {
                    localSource.storeStories(type, leanEvents)
                    val newOffset = pagination.getOffset(type)
                    loadEvents(type, mapBounds, place, fallback, newOffset, hideViewed)
                } else {
                    localSource.storeStories(type, leanEvents)
                    hasMoreByType[type] = true
                }
            } else {
                pagination.updateOffset(type, events.size)
                localSource.storeStories(type, events)
                hasMoreByType[type] = true
            }
        } else {
            Timber.e("Stories count doesn't match limit ${events?.size}")
            hasMoreByType[type] = false
        }

        // Returns the whole cached list for the type, not just the page fetched here.
        return localSource.getStories(type)
    }


    /**
     * Clears cache and offset but leaves the type's hasMoreByType entry as it was.
     */
    override fun reset(type: String) {
        localSource.clearStories(type)
        pagination.clear(type)
    }

    override fun shouldResetRepository(mapBounds: MapBounds?): Boolean {
        // The last bounds are kept as Gson JSON in preferences; the check depends on MapBounds
        // equality.
        val mapBoundsStr = preferences.getString("mapBounds", "")
        val bState = Gson().fromJson(
            mapBoundsStr, MapBounds::class.java
        )

        if (bState != mapBounds) {
            // Saving the new bounds makes a repeat call with the same bounds return false.
            preferences.edit().putString(
                "mapBounds", Gson().toJson(mapBounds)
            ).apply()
            return true
        }
        return false
    }

    override fun shouldResetRepository(mapBounds: MapBounds?, place: Place?): Boolean {
        val mapBoundsStr = preferences.getString("mapBounds", "")
        val bState = Gson().fromJson(
            mapBoundsStr, MapBounds::class.java
        )
        val mapPlaceStr = preferences.getString("mapPlace", "")
        val pState = Gson().fromJson(
            mapPlaceStr, Place::class.java
        )

        // A change in either bounds or place triggers a reset, and both values are saved.
        return if (bState != mapBounds || pState != place) {
            preferences.edit().putString(
                "mapBounds", Gson().toJson(mapBounds)
            ).apply()
            preferences.edit().putString(
                "mapPlace", Gson().toJson(place)
            ).apply()
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * Page size for remote fetches and for the cache-size check in hasMore.
         */
        const val LIMIT = 15
        const val MAP_PLACE = "map_place"
        const val MAP_TOP = "map_top"
    }
}
