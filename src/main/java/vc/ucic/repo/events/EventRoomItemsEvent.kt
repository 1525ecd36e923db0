/*
 * Carries one batch of event room items and whether more remain.
 */
package vc.ucic.repo.events

import vc.ucic.data.structures.EventItem

data class EventRoomItemsEvent(
    val items: List<EventItem>,
    val hasMore: Boolean,
)
