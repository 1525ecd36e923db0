/*
 * A list item for an ad slot that carries only its ItemType.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class EventRoomAdItem (override val type: ItemType) : GroundUiItem
