/*
 * Pairs an item type with a list of story parts for the UI.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class StoryContentSwitch(
    override val type: ItemType,
    val parts: List<StoryPart>,
) : GroundUiItem
