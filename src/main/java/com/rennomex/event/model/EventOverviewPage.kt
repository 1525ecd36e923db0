/*
 * A list item with a given ItemType that groups the sub-items of an overview page.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class EventOverviewPage (override val type: ItemType, val subItems: List<GroundUiItem>) : GroundUiItem
