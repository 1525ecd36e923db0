/*
 * A list item with a given ItemType that groups its sub-items into a full page.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class EventFullPage (override val type: ItemType, val subItems: List<GroundUiItem>) : GroundUiItem
