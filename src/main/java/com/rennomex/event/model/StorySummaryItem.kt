/*
 * Holds the display data for one story entry as a GroundUiItem, with its item type supplied by the
 * caller rather than fixed by the class.
 */
package com.rennomex.event.model

import com.rennomex.analysis.domain.BiasPercentage
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Insights, summary and collapsed have defaults, so callers may omit them, but media and
 * carouselPercentage must always be passed, even as null.
 */
data class StorySummaryItem(
    override val type: ItemType,
    val title: String,
    val description: String,
    val media: StoryMedia?,
    val sourceCount: Int,
    val date: String,
    val location: String,
    val sourceName: String,
    val articleId: String,
    val showBias: Boolean,
    val carouselPercentage: BiasPercentage?,
    val insights: Insights? = null,
    val summary: Summary? = null,
    val collapsed: Boolean = false,
) : GroundUiItem
