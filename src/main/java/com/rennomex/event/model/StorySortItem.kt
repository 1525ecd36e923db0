/*
 * Holds the chosen sort order together with the sort options offered alongside it.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort

data class StorySortItem(
    val selectedSortOder: SortOder,
    val availablesSorts: List<StorySourceSort>
)
