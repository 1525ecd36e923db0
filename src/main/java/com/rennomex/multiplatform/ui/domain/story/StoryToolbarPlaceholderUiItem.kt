/*
 * Carries only the ItemType that GroundUiItem requires, with no other data.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class StoryToolbarPlaceholderUiItem(override val type: ItemType) : GroundUiItem
