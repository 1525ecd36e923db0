/*
 * GroundUiItem tying a list of RecomendedSource entries to one story id.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class StoryRecomendedCoverageUiItem(
    override val type: ItemType,
    val storyId: String,
    val sources: List<RecomendedSource>) : GroundUiItem
