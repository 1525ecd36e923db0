/*
 * Immutable GroundUiItem carrying a story id, a selected string and three separate source lists.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Each source list may be null, which stays distinct from an empty list.
 */
data class StoryPerspectiveUiItem(
    override val type: ItemType,
    val storyId: String,
    val selected: String,
    val globeSources: List<Source>?,
    val spectrumSources: List<Source>?,
    val factualitySources: List<Source>?,
): GroundUiItem
