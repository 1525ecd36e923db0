/*
 * Wraps one source's ownership entries as a UI list item.
 */
package com.rennomex.multiplatform.ui.domain.interest

import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * items may be null; locked and collapsed start false and change only via copy.
 */
data class InterestOwnershipList(
    override val type: ItemType,
    val sourceId: String,
    val sourceName:String,
    val items: List<Ownership>?,
    val locked: Boolean = false,
    val collapsed: Boolean = false
) : GroundUiItem
