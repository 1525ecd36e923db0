/*
 * Holds one summary card's display data: which summary it targets, its title and caption, its
 * visual, and an optional required tier and badge.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.feed.StoryCoverageBadge

data class CoverageAnalysisSummaryCardUi(
    val target: CoverageAnalysisSummaryTarget,
    val title: String,
    val caption: String,
    val visual: CoverageAnalysisSummaryVisualUi,
    val requiredTier: StoryRoomRequiredTier? = null,
    val coverageBadge: StoryCoverageBadge? = null,
)
