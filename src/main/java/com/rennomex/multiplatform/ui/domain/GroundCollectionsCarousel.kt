/*
 * Wraps a titled list of GroundCollection entries and a hasMore flag as a GroundUiItem, tagged by
 * its ItemType.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class GroundCollectionsCarousel(
    override val type: ItemType,
    val title: String,
    val collections: List<GroundCollection>,
    val hasMore: Boolean
) : GroundUiItem
