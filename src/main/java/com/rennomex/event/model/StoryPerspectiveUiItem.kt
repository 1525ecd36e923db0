/*
 * Value carrying a story's selected perspective and its source lists for a GroundUiItem list.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.domain.Source

/**
 * Each of the three source lists is nullable, so null and empty are distinct states.
 */
data class StoryPerspectiveUiItem(
    override val type: ItemType,
    val storyId: String,
    val selected: String,
    val globeSources: List<Source>?,
    val spectrumSources: List<Source>?,
    val factualitySources: List<Source>?,
) : GroundUiItem
