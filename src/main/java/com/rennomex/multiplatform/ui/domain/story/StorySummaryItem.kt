/*
 * Carries the display data for one story summary as a GroundUiItem whose item type is supplied by
 * the caller.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Media, bias percentages, insights and summary default to null, so callers may leave them out;
 * sortOder falls back to TIME_ASC when not given.
 */
data class StorySummaryItem(
    override val type: ItemType,
    val title: String,
    val description: String,
    val media: StorySummaryMedia? = null,
    val sourceCount: Int,
    val date: String,
    val location: String,
    val sourceName: String,
    val articleId: String,
    val showBias: Boolean,
    val carouselPercentage: StoryBiasPercentage? = null,
    val insights: Insights? = null,
    val summary: Summary? = null,
    val source:Source,
    val sortOder:SortOder = SortOder.TIME_ASC
):GroundUiItem
