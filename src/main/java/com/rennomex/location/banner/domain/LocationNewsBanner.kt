package com.rennomex.location.banner.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Two banners are equal when type, icon and text all match.
 */
data class LocationNewsBanner(
    override val type: ItemType,
    val icon: String,
    val text: String,
) : GroundUiItem {
    /** The delegate shows a new-content dot while this is set and clears it on a tap. */
    var hasNew: Boolean = false
}
