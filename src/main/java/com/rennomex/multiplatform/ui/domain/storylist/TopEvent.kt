/*
 * Carries one event's text, media links and two flags as an item that a GroundUiItem list can
 * hold.
 */
package com.rennomex.multiplatform.ui.domain.storylist

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Equality and copy come from the data class, so events with identical fields compare equal.
 */
data class TopEvent(
    override val type: ItemType,
    val id: String,
    val title: String,
    val description: String,
    val location: String,
    val date: String,
    val thumbUrl: String,
    val fullUrl: String,
    val isMediaBlurred: Boolean,
    val viewed: Boolean,
) : GroundUiItem
