/*
 * A list item for a divider that carries only its ItemType.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class EventRoomDividerItem (override val type: ItemType) : GroundUiItem
