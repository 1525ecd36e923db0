/*
 * Wraps one source's factuality rating and entries as a UI list item.
 */
package com.rennomex.multiplatform.ui.domain.interest

import com.rennomex.multiplatform.ui.domain.InterestFactuality
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * items may be null; both flags default to false and change only through copy.
 */
data class InterestFactualityList(
    override val type: ItemType,
    val sourceId: String,
    val sourceName:String,
    val factualityRating:String?,
    val items: List<InterestFactuality>?,
    val locked: Boolean = false,
    val collapsed: Boolean = false
) : GroundUiItem
