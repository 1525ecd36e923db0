/*
 * A top-banner event shown as a GroundUiItem; isMediaBlurred and viewed are var, so they can be
 * updated in place.
 */
package com.rennomex.topbanner.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class TopEvent(
    override val type: ItemType,
    val id: String,
    val title: String,
    val description: String,
    val location: String,
    val date: String,
    val thumbUrl: String,
    val fullUrl: String,
    var isMediaBlurred: Boolean,
    var viewed: Boolean
) : GroundUiItem
