/*
 * Holds one story as an immutable value: text fields, nullable analysis sections that may be
 * absent, sort and filter option lists, and two separate source counts.
 */
package com.rennomex.event.domain

/**
 * Equality and copy compare or keep every listed field.
 */
data class Story(
    val id: String,
    val title: String,
    val description: String,
    val aiSummary: AiSummary?,
    val aiInsights: AiInsights?,
    val location: String,
    val shareUrl: String,
    val mediaUrl: StoryMedia?,
    val date: String,
    val sortOder: String,
    val distribution: BiasDistribution?,
    val factuality: Factuality?,
    val ownership: Ownership?,
    val spectrum: BiasSpectrum?,
    val globe: AcrossGlobe?,
    val perspective: String,
    val breakdown: String,
    val recommended: Recommended?,
    val availableSorts: List<StorySourceSort>,
    val availableFilters: List<StorySourceFilter>,
    val biasSourceCount: Int,
    val sourceCount: Int
)
