/*
 * Holds the selected filtering options, a source filter and a string-keyed presence map; the title
 * is hidden unless asked.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter

data class StoryFilterItem(
    val selectedFilters: List<FilteringOptions>,
    val filter: StorySourceFilter,
    val presenceMap: Map<String, Boolean>,
    val showTitle: Boolean = false
)
