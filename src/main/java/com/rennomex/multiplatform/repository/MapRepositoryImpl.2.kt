package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dto.FeedStoryDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.extensions.shouldHide
import com.rennomex.multiplatform.repository.local.StoryLocalSource
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.map.PlaceType
import com.rennomex.multiplatform.repository.pagination.Pagination

/**
 * Only followed places with a non-blank name, a non-blank id and all four bounds become a Place;
 * anything else yields null so callers can drop it.
 */
internal fun FollowableEntityDTO.toPlace(): Place? {
    if (reference.entityType != FollowableEntityType.PLACE || !state.isFollowing) return null
    val placeName = name?.takeIf { it.isNotBlank() } ?: return null
    if (reference.entityId.isBlank()) return null

    val north = boundsNorth ?: return null
    val south = boundsSouth ?: return null
    val east = boundsEast ?: return null
    val west = boundsWest ?: return null
    // Latitudes must lie in -90..90 with north not below south; longitudes are only range-checked,
    // so east may be less than west.
    if (north !in -90.0..90.0 || south !in -90.0..90.0 || north < south) return null
    if (east !in -180.0..180.0 || west !in -180.0..180.0) return null

    return Place(
        id = reference.entityId,
        title = placeName,
        type = PlaceType.UNKNOWN.type,
        north = north.toFloat(),
        south = south.toFloat(),
        east = east.toFloat(),
        west = west.toFloat(),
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
        // Each call asks for 20 items starting at the count received so far, e.g. offsets 0, 20,
        // 40.
        val page = loadPage(20, offset)
        result.addAll(page.mapNotNull { it.toPlace() })
        // Offset advances by the raw page size, not by how many converted, so skipped entries are
        // not requested again.
        offset += page.size
        // A page under 20 ends the loop, including an empty one; a source that always returns 20
        // never stops.
        if (page.size < 20) {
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
    // The offset counts every remote story, including those filtered out below, so hidden stories
    // are not fetched again.
    pagination.updateOffset(type, remoteStories.size)
    val storiesToStore = remoteStories.filterNot { it.shouldHide(hideViewed) }
    localSource.storeFeedStories(position, type, storiesToStore)

    val storedStories = localSource.getStories(type)
    // A full page of 15 means more may follow.
    val shouldContinue = remoteStories.size == 15
    // The tooltip is requested only when viewed stories are hidden, more pages exist, and fewer
    // than 5 of this page survived filtering.
    return StoredMapPage(
        stories = storedStories,
        shouldContinue = shouldContinue,
        shouldRequestExpectationTooltip = hideViewed &&
            shouldContinue &&
            storiesToStore.size < 5
    )
}
