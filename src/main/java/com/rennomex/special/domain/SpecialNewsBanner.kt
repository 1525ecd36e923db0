/*
 * Banner list item for a GroundUiItem list, whose new-content flag alone stays mutable.
 */
package com.rennomex.special.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class SpecialNewsBanner(
    override val type: ItemType,
    val icon: String,
    val text: String,
    var hasNew: Boolean
) : GroundUiItem
