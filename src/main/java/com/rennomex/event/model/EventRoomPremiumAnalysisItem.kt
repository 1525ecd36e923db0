/*
 * A list item holding a bias breakdown: the bias entries, the percentage split, the blindspot
 * type, profile and summary text, and whether the full analysis can be opened.
 */
package com.rennomex.event.model

import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class EventRoomPremiumAnalysisItem(
    override val type: ItemType,
    val biasData: List<BiasItem>,
    val percentage: StoryBiasPercentage,
    val blindspotType: String,
    val blindspotProfile: String,
    val blindspotSummary: String,
    val canOpenFullAnalysis: Boolean
) : GroundUiItem
