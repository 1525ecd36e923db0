@file:JvmName("MapViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.LocationObject
import com.rennomex.multiplatform.repository.map.MapBounds
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.map.getType
import com.rennomex.multiplatform.ui.domain.map.Pill
import com.rennomex.multiplatform.ui.domain.map.PillsCollection

/**
 * Pure helpers and state assemblers for [MapViewModel].
 */

const val MAP_PLACE = "map_place"

const val MAP_TOP = "map_top"

internal fun worldBounds(): MapBounds =
    MapBounds(90.0, -90.0, 179.0, -179.0, 2)

internal fun Place.placeBounds(): MapBounds =
    MapBounds(
        boundsNorth.toDouble(), boundsSouth.toDouble(), boundsEast.toDouble(), boundsWest.toDouble(), 4
    )

/**
 * Returns null for a non-top pill without a place; such pills can never drive the feed.
 */
internal fun mapFeedQueryForPill(pill: Pill): MapFeedQuery? =
    when (pill.id) {
        MAP_TOP -> {
            MapFeedQuery(MAP_TOP, worldBounds(), null, true)
        }

        else -> {
            pill.place?.let { place ->
                MapFeedQuery(MAP_PLACE, place.placeBounds(), place, false)
            }
        }
    }

/**
 * Picks the feed pill in order: last selected usable pill, first usable pill at the user's
 * location when permission is granted, the top pill, then any usable pill. Returns null if none is
 * usable.
 */
internal fun resolvedMapPills(
    pills: List<Pill>,
    localPermissionGranted: Boolean
): PillsCollection? {
    val selectedPill = pills.lastOrNull { it.isSelected && mapFeedQueryForPill(it) != null }
    val feedPill = selectedPill
        ?: pills
            .takeIf { localPermissionGranted }
            ?.firstOrNull { it.atLocation && mapFeedQueryForPill(it) != null }
        ?: pills.firstOrNull { it.id == MAP_TOP }
        ?: pills.firstOrNull { mapFeedQueryForPill(it) != null }
        ?: return null
    // Marks every pill sharing the chosen id as selected, so duplicates keep the flag.
    val resolvedPills = pills.map { pill -> pill.copy(isSelected = pill.id == feedPill.id) }
    // Cannot throw: feedPill came from pills, so its id is present.
    val resolvedSelectedPill = resolvedPills.last { it.id == feedPill.id }

    return PillsCollection(resolvedPills, resolvedSelectedPill)
}

/**
 * Keeps the current story if it is still listed, otherwise falls back to the first one, or null
 * for an empty list.
 */
internal fun retainedMapStoryId(
    storyIds: List<String>,
    selectedStoryId: String?
): String? =
    selectedStoryId
        ?.takeIf { it in storyIds }
        ?: storyIds.firstOrNull()

internal fun LocationObject.toSearchedMapPill(): Pill {
    val place = Place(
        id,
        name,
        type,
        boundsNorth = boundsNorth,
        boundsSouth = boundsSouth,
        boundsEast = boundsEast,
        boundsWest = boundsWest
    )

    return Pill(
        place.name,
        place.id,
        false,
        place,
        place.getType(),
        isSelected = true
    )
}

/**
 * Returns null when no pill has pillId; the selection flags are then discarded.
 */
internal fun PillsCollection.withSelectedMapPill(pillId: String): PillsCollection? {
    val resolvedPills = pills.map { pill -> pill.copy(isSelected = pill.id == pillId) }
    val selectedPill = resolvedPills.firstOrNull { it.id == pillId } ?: return null

    return PillsCollection(resolvedPills, selectedPill)
}
