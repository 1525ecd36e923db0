/*
 * Immutable value that bundles one story's breakdown row data so it can be placed in a
 * GroundUiItem list.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.repository.type.SortOder

/**
 * The bias, factuality and ownership parts are nullable, so a row may omit any of them.
 */
data class StoryBreakdownUiItem(
    override val type: ItemType,
    val storyId: String,
    val selected: String,
    val isBlindspot: Boolean,
    val bias: BiasPart?,
    val factuality: FactualityPart?,
    val ownership: OwnershipPart?,
    val showSwitch: Boolean,
    val selectedSort: SortOder,
) : GroundUiItem
