/*
 * Holds one story's overview as a serializable value, pairing required text, counts and filter and
 * sort lists with optional summary, analysis, distribution, place and media sections.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be missing from decoded input; any other missing field makes
 * kotlinx.serialization decoding fail.
 */
@Serializable
data class StoryOverviewDTO(
    val id: String,
    val headline: String,
    val summary: String,
    val aiSummary: Summary? = null,
    val aiAnalysis: Analysis? = null,
    val shareUrl: String,
    val date: String,
    val sourceCount: Int,
    val biasSourceCount: Int,
    val place: StoryPlace? = null,
    val perspective: PerspectiveDTO? = null,
    val recommendedCoverage: RecommendedCoverageDTO? = null,
    val biasDistribution: BiasDistributionDTO? = null,
    val factualityDistribution: FactualityDistribution? = null,
    val ownershipDistribution: OwnershipDistribution? = null,
    val availableFilters: List<SourceFilter>,
    val availableSorts: List<SourceSort>,
    val defaultSourceSort: String,
    val coverMedia: CoverMedia? = null,
    val altMedia: AltMedia? = null,
)
