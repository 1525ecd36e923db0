/*
 * A titled banner item, itself a GroundUiItem, whose events list can hold any GroundUiItem.
 */
package com.rennomex.topbanner.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class TopNewsBanner(override val type: ItemType, val title: String, val events: List<GroundUiItem>) : GroundUiItem
