/*
 * Wraps an item type and a list of sources as one ground UI item.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class StoryAcrossGlobeUiItem(
    override val type: ItemType,
    val sources: List<Source>
) : GroundUiItem
