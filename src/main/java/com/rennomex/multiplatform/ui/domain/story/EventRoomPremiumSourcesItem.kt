/*
 * Immutable UI item, usable wherever a GroundUiItem is expected, that bundles one story's two
 * source lists with its current sort order and filters and the sorts and filters offered.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * As a data class, equality and copy cover every field, so any change to a list gives a distinct
 * item; mentionAndOpinions may be left out and then stays null.
 */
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
    val percentage: StoryBiasPercentage,
    val mentionAndOpinions: StoryAltMedia? = null
): GroundUiItem
