/*
 * Value that pairs a story id with its RecomendedSource entries as a GroundUiItem.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.domain.RecomendedSource

/**
 * The sources list is non-null, so an absent list must be passed as an empty list.
 */
data class StoryRecomendedCoverageUiItem(
    override val type: ItemType,
    val storyId: String,
    val sources: List<RecomendedSource>,
) : GroundUiItem
