/*
 * Pairs a list of event items with the UI item type under which the group is shown.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.data.structures.EventItem

data class EventRoomMediaItem (
	override val type: ItemType,
	val mediaItems :  List<EventItem>
): GroundUiItem
