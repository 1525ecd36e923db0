/*
 * A list row for a story's premium sources section, holding the chosen sort order and filters, the
 * sorts and filters on offer, and a bias percentage.
 */
package com.rennomex.event.model

import androidx.compose.runtime.internal.StabilityInferred
import com.rennomex.analysis.domain.BiasPercentage
import com.rennomex.event.domain.FilteringOptions
import com.rennomex.event.domain.StorySourceFilter
import com.rennomex.event.domain.StorySourceSort
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.domain.Source
import com.rennomex.multiplatform.repository.type.SortOder

/**
 * sources and sortedAndFilteredSources are two separate lists. Nothing in this class links the
 * second list to sortOder or filters, so whoever builds the row must keep them consistent.
 */
@StabilityInferred(parameters = 0)
data class EventRoomPremiumSourcesItem(
    override val type: ItemType,
    val storyId: String,
    val location: String,
    val sortOder: SortOder,
    val filters: List<FilteringOptions>,
    val availableSorts: List<StorySourceSort>,
    val availableFilters: List<StorySourceFilter>,
    val sortedAndFilteredSources: List<Source>,
    val sources: List<Source>,
    val position: Int,
    val percentage: BiasPercentage,

    ): GroundUiItem {
    }
