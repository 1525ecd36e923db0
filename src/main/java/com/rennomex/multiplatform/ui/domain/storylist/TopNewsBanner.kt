/*
 * Groups a titled set of items into one list item.
 */
package com.rennomex.multiplatform.ui.domain.storylist

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.ImmutableList

/**
 * events accepts any GroundUiItem, so it may hold TopEvent items or other banners.
 */
data class TopNewsBanner(
    override val type: ItemType,
    val title: String,
    val events: ImmutableList<GroundUiItem>,
) : GroundUiItem
