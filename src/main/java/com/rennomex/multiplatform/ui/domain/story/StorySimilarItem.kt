/*
 * GroundUiItem holding events for one event id, with a position and a hasMore flag.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Events are typed Any, so readers must check each element's type.
 */
data class StorySimilarItem(
    override val type: ItemType,
    val eventId: String,
    val events: List<Any>,
    val position: Int,
    val hasMore: Boolean,
): GroundUiItem
