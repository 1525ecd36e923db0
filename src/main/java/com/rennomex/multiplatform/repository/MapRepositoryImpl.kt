/*
 * Loads map stories page by page from the remote story service, drops hidden ones, caches the rest
 * in a local store, and tracks each feed type's offset in a shared Pagination object. At position
 * 0 the cached list is served instead of calling the remote. Follow and impression actions call
 * the remote first and then update the cache. The last map bounds and place are saved as JSON in
 * preferences, so callers can tell when a new query should reset the cache. Followed places are
 * fetched in pages and checked before use.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.local.StoryLocalSource
import com.rennomex.multiplatform.repository.map.MapBounds
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import com.rennomex.multiplatform.repository.dto.FeedStoryDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.extensions.shouldHide
import com.rennomex.multiplatform.repository.map.PlaceType

class MapRepositoryImpl(
    eventObjectDAO: StoryFeedDAO,
    storyObjectDAO: StoryOverviewDAO,
    private val storyRemoteRepository: StoriesRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val pagination: Pagination,
    private val followableRemoteRepository: FollowableRemoteRepository
) : MapRepository {
    /**
     * The local story store is built from the two DAOs and is used only by this instance.
     */
    private val storyLocalSource = StoryLocalSource(eventObjectDAO, storyObjectDAO)
    /**
     * Filled per type after each remote load; until a type has been loaded, hasMore estimates from
     * the cache instead.
     */
    private val hasMoreByType: MutableMap<String, Boolean> = mutableMapOf()

    override fun enableGraphics(eventId: String) {
        storyLocalSource.enableGraphics(eventId)
    }

    override suspend fun followEvent(
        type: String,
        eventId: String,
        followEvent: Boolean
    ): StoryFeedObject {
        // If the remote call throws, the local follow state stays unchanged and the exception
        // reaches the caller.
        storyRemoteRepository.followStory(storyId = eventId, follow = followEvent)
        storyLocalSource.followStory(eventId, followEvent)
        return storyLocalSource.getEvent(type, eventId)
            ?: throw IllegalStateException("Story $eventId is not stored for $type")
    }

    override fun hasMore(type: String): Boolean {
        // With no recorded flag, a full cache suggests more pages: 30 stored stories with LIMIT 15
        // gives true, while 20 or 0 gives false.
        return hasMoreByType[type]
            ?: (storyLocalSource.getStories(type).isNotEmpty() && storyLocalSource.getStories(type).size % LIMIT == 0)
    }

    override suspend fun impressionEvent(type: String, eventId: String): StoryFeedObject {
        // A failed impression request is ignored, so the story is still marked viewed locally.
        runCatching {
            storyRemoteRepository.impressionStory(
                eventId,
                "map",
                "map",
                "event"
            )
        }
        storyLocalSource.viewStory(eventId, true)
        return storyLocalSource.getEvent(type, eventId)
            ?: throw IllegalStateException("Story $eventId is not stored for $type")
    }

    override suspend fun loadEvents(
        type: String,
        // Position refers to a cursor that we use for the pagination process
        mapBounds: MapBounds?,
        place: Place?,
        fallback: Boolean,
        position: Int,
        hideViewed: Boolean
    ): List<StoryFeedObject> {
        var currentOffset = position

        // position is lowest when we first try to load stories or restart
        // default offset of pagination object is 0
        if (currentOffset == 0) {
            // if stories are in local source, we return them
            val stories = storyLocalSource.getStories(type)
            // A cache hit skips the remote call and leaves hasMoreByType unchanged.
            if (stories.isNotEmpty()) {
                return stories
            } else {
                // if local stories are empty
                // we reset the pagination offset back to 0
                // we delete local stories
                storyLocalSource.clearStories(type)
                pagination.clear(type)
            }
        }
        // The request offset comes from pagination, not from position; position only decides where
        // the page is stored.
        val requestOffset = pagination.getOffset(type)

        // A blank legacy id is sent as null.
        val legacyId = place?.legacyId.takeIf { !it.isNullOrBlank() }
        // Each edge uses the map bounds when present and otherwise the place's Float bound widened
        // to Double; zoom comes only from the map bounds.
        val listResponse = storyRemoteRepository.getStoriesForMap(
            offset = requestOffset,
            limit = LIMIT,
            place = legacyId,
            boundsNorth = mapBounds?.boundsNorth ?: place?.boundsNorth?.toDouble(),
            boundsSouth = mapBounds?.boundsSouth ?: place?.boundsSouth?.toDouble(),
            boundsEast = mapBounds?.boundsEast ?: place?.boundsEast?.toDouble(),
            boundsWest = mapBounds?.boundsWest ?: place?.boundsWest?.toDouble(),
            zoom = mapBounds?.zoom
        )
        val paginateResponse = storeMapPage(
            storyLocalSource,
            pagination,
            type,
            position,
            listResponse,
            hideViewed
        )
        hasMoreByType[type] = paginateResponse.hasMore
        // Load the next page when the stored page asks for it
        if (!paginateResponse.shouldLoadNextPage) {
            return paginateResponse.stories
        } else {
            // We read the updated cursor for the next request
            currentOffset = pagination.getOffset(type)

            // The retry always hides viewed stories and continues from the advanced offset, so it
            // stops once a page is short or at least 5 stories survive the filter.
            return loadEvents(
                type,
                mapBounds,
                place,
                fallback,
                currentOffset,
                true
            )
        }
    }

    override suspend fun loadPlaces(): List<Place> {
        // Only places the user follows are requested.
        return loadMapPlaces { limit, offset ->
            followableRemoteRepository.getEntities(
                type = FollowableEntityType.PLACE,
                followingOnly = true,
                offset = offset,
                limit = limit
            )
        }
    }

    override fun reset(type: String) {
        storyLocalSource.clearStories(type)
        pagination.clear(type)
    }

    override fun shouldResetRepository(mapBounds: MapBounds?, place: Place?): Boolean {
        // With nothing saved yet, the empty default fails to parse and counts as null.
        val currentMapBounds = localPreferencesRepository.getString(BOUNDS, "")
        val currentPlace =
            localPreferencesRepository.getString(PLACE, "")
        val currentMapBoundsObject =
            runCatching<MapBounds> { Json.decodeFromString<MapBounds>(currentMapBounds) }.getOrNull()
        val currentPlaceObject =
            runCatching { Json.decodeFromString<Place>(currentPlace) }.getOrNull()
        // For example, on the first call with both arguments null, the decoded nulls match and no
        // reset is reported.
        if (currentMapBoundsObject == mapBounds && currentPlaceObject == place) {
            return false
        } else {

            // The nullable serializer writes null as JSON null, which fails to decode as a
            // non-null type and so reads back as null, matching the next comparison.
            localPreferencesRepository.setString(
                BOUNDS,
                Json.encodeToString(MapBounds.serializer().nullable, mapBounds)
            )
            localPreferencesRepository.setString(
                PLACE,
                Json.encodeToString(Place.serializer().nullable, place)
            )
            return true
        }
    }

    /**
     * Compares and saves only the bounds, leaving the stored place untouched.
     */
    override fun shouldResetRepository(mapBounds: MapBounds?): Boolean {
        val currentMapBounds = localPreferencesRepository.getString(BOUNDS, "")
        val currentMapBoundsObject =
            runCatching { Json.decodeFromString<MapBounds>(currentMapBounds) }.getOrNull()
        if (currentMapBoundsObject == mapBounds) {
            return false
        } else {

            localPreferencesRepository.setString(
                BOUNDS,
                Json.encodeToString(MapBounds.serializer().nullable, mapBounds)
            )
            return true
        }
    }

    companion object {
        /**
         * Preference keys for the last bounds and place used by shouldResetRepository.
         */
        const val BOUNDS = "mapBoundsNew"

        const val PLACE = "mapPlaceNew"
        const val MAP_TOP = "map_top"
        const val MAP_PLACE = "map_place"
        /**
         * Page size for remote story requests; a page of exactly this size means more may follow.
         */
        const val LIMIT = 15
    }
}

/**
 * Returns null unless the entity is a followed place with a non-blank name and id and all four
 * bounds present.
 */
internal fun FollowableEntityDTO.toPlace(): Place? {
    if (reference.entityType != FollowableEntityType.PLACE || !state.isFollowing) return null
    val placeName = name?.takeIf { it.isNotBlank() } ?: return null
    if (reference.entityId.isBlank()) return null

    val north = boundsNorth ?: return null
    val south = boundsSouth ?: return null
    val east = boundsEast ?: return null
    val west = boundsWest ?: return null
    // Latitudes must be in range with north not below south, so north 10 and south 20 is rejected;
    // east and west are only range-checked, with no order between them.
    if (north !in -90.0..90.0 || south !in -90.0..90.0 || north < south) return null
    if (east !in -180.0..180.0 || west !in -180.0..180.0) return null

    return Place(
        id = reference.entityId,
        name = placeName,
        type = PlaceType.UNKNOWN.type,
        boundsNorth = north.toFloat(),
        boundsSouth = south.toFloat(),
        boundsEast = east.toFloat(),
        boundsWest = west.toFloat(),
        legacyId = legacyId
    )
}

// Loads pages of 20 until a short page arrives, then drops places with duplicate ids.
internal suspend fun loadMapPlaces(
    loadPage: suspend (limit: Int, offset: Int) -> List<FollowableEntityDTO>
): List<Place> {
    val result = mutableListOf<Place>()
    var offset = 0
    while (true) {
        // A page that throws ends the whole load with that exception.
        val page = loadPage(20, offset)
        result.addAll(page.mapNotNull { it.toPlace() })
        // The offset advances by the raw page size, so rejected entities still count. For pages of
        // 20, 20 and 7, the requests use offsets 0, 20 and 40, and the loop stops after the third.
        offset += page.size
        if (page.size < 20) {
            // When ids repeat, the first place with that id is kept.
            return result.distinctBy { it.id }
        }
    }
}

internal fun storeMapPage(
    localSource: StoryLocalSource,
    pagination: Pagination,
    type: String,
    position: Int,
    remoteStories: List<FeedStoryDTO>,
    hideViewed: Boolean,
): StoredMapPage {
    // The offset advances by everything received before filtering, so hidden stories are not
    // requested again.
    pagination.updateOffset(type, remoteStories.size)
    val storiesToStore = remoteStories.filterNot { it.shouldHide(hideViewed) }
    localSource.storeFeedStories(position, type, storiesToStore)

    val storedStories = localSource.getStories(type)
    // For example, with hideViewed set, 15 received and 3 kept, the next page is requested; with 6
    // kept, or with only 10 received, it is not.
    val shouldContinue = remoteStories.size == MapRepositoryImpl.LIMIT
    return StoredMapPage(
        stories = storedStories,
        hasMore = shouldContinue,
        shouldLoadNextPage = hideViewed &&
            shouldContinue &&
            storiesToStore.size < 5
    )
}
