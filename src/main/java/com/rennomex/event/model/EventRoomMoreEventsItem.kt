/*
 * A list row that holds events for one eventId as an untyped list, together with a position and a
 * hasMore flag.
 */
package com.rennomex.event.model

import androidx.compose.runtime.internal.StabilityInferred
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

@StabilityInferred(parameters = 0)
data class EventRoomMoreEventsItem(
    override val type: ItemType,
    val eventId: String,
    val events: List<Any>,
    val position: Int,
    val hasMore: Boolean,
): GroundUiItem {
}
