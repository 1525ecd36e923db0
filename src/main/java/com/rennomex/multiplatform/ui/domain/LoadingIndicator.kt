package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * The row at the end of a feed while more items load; id tells the feeds' rows apart.
 */
data class LoadingIndicator(
    override val type: ItemType = ItemType.LOADING,
    val id: String,
) : GroundUiItem
