/*
 * Declares map operations: loading places, paging events by a type string within optional bounds
 * or place, and following or marking an impression on one event. Each of those event calls returns
 * a StoryFeedObject.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.map.MapBounds
import com.rennomex.multiplatform.repository.map.Place

interface MapRepository {
    suspend fun loadPlaces(): List<Place>

    suspend fun loadEvents(
        type: String,
        mapBounds: MapBounds?,
        place: Place?,
        fallback: Boolean,
        position: Int,
        hideViewed: Boolean,
    ): List<StoryFeedObject>

    suspend fun followEvent(
        type: String,
        eventId: String,
        followEvent: Boolean,
    ): StoryFeedObject

    suspend fun impressionEvent(
        type: String,
        eventId: String,
    ): StoryFeedObject

    /**
     * This overload takes a Place as well as bounds, while the one below takes bounds alone. Both
     * are non-suspending, so they can be checked before calling loadEvents.
     */
    fun shouldResetRepository(
        mapBounds: MapBounds?,
        place: Place?,
    ) : Boolean

    fun shouldResetRepository(mapBounds: MapBounds?) : Boolean
    /**
     * hasMore and reset are keyed by the same type string that loadEvents takes.
     */
    fun hasMore(type: String): Boolean
    fun reset(type: String)
    fun enableGraphics(eventId: String)
}
