/*
 * A list item for the sort buttons that carries its ItemType and the currently chosen SortOder.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class EventRoomPremiumSortButtonsItem(
    override val type: ItemType,
    val sortOder: SortOder
) : GroundUiItem
