/*
 * Models one story with headline variants, an optional image and bias data, immutable body
 * sections and source counts.
 */
package com.rennomex.multiplatform.ui.domain.briefing

import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import kotlinx.collections.immutable.ImmutableList

/**
 * Nullable fields may be absent, so primarySourceCount can be null while sourceCount is always an
 * Int.
 */
data class Last24Story(
    val id: String,
    val headline: String,
    val shortHeadline: String?,
    val microHeadline: String?,
    val imageUrl: String?,
    val imageIsPlaceholder: Boolean,
    val biasCoverage: StoryBiasCoverageV1?,
    val biasChart: StoryBiasChartV1?,
    val sections: ImmutableList<Last24StorySection>,
    val sourceCount: Int,
    val primarySourceCount: Int?,
)
