/*
 * Contract for a map event source keyed by a type string: per-type reset and paging checks,
 * loading events for bounds or a place, and updating single events by id. Two overloads decide
 * whether new bounds, or bounds with a place, require a reset before loading again.
 */
package com.rennomex.explore.repository

import com.rennomex.core.preferences.items.Place
import com.rennomex.event.repository.api.body.MapBounds
import com.rennomex.repository.objects.LeanEventObject

interface MapRepository {
    fun reset(type: String)
    fun hasMore(type: String): Boolean
    suspend fun loadEvents(
            type: String,
            mapBounds: MapBounds?,
            place: Place?,
            fallback: Boolean,
            position: Int,
            hideViewed: Boolean
    ): List<LeanEventObject>?

    suspend fun impressionEvent(type: String, eventId: String): LeanEventObject?
    suspend fun followEvent(
            type: String,
            eventId: String,
            followEvent: Boolean
    ): LeanEventObject?

    fun shouldResetRepository(mapBounds: MapBounds?): Boolean
    fun enableGraphics(eventId: String)
    fun shouldResetRepository(mapBounds: MapBounds?, place: Place?): Boolean
}
