/*
 * Carries nothing but an ItemType, letting an entry with no content join a GroundUiItem list.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class StoryToolbarPlaceholderUiItem(
    override val type: ItemType,
) : GroundUiItem
