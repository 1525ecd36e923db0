/*
 * Holds one story's display data with read-only properties; AI, media, bias, factuality,
 * ownership, global and recommendation sections are nullable and may be absent.
 */
package com.rennomex.multiplatform.ui.domain.story

/**
 * Sort and filter lists, text fields and source counts are never null, so callers can read them
 * directly; data class equality compares every property listed here.
 */
data class StoryContent(
    val id: String,
    val title: String,
    val description: String,
    val aiSummary: AiSummary?,
    val aiInsights: AiInsights?,
    val location: String,
    val shareUrl: String,
    val mediaUrl: StoryContentMedia?,
    val date: String,
    val sortOder: String,
    val distribution: BiasDistribution?,
    val factuality: Factuality?,
    val ownership: StoryOwnership?,
    val spectrum: BiasSpectrum?,
    val globe: AcrossGlobe?,
    val perspective: String,
    val breakdown: String,
    val recommended: Recommended?,
    val availableSorts: List<StorySourceSort>,
    val availableFilters: List<StorySourceFilter>,
    val biasSourceCount: Int,
    val sourceCount: Int,
    val altMediaCount: Int,
)
