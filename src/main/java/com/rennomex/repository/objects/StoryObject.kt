/*
 * Carries one story as a value: string and count fields plus nested objects, each nullable so that
 * any of them may be absent.
 */
package com.rennomex.repository.objects

/**
 * As a data class, its equality and copy cover every constructor field, and the two lists are
 * non-null, so they are at worst empty.
 */
data class StoryObject(
    val id: String,
    val title: String,
    val description: String,
    val summary: SummaryObject?,
    val analysis: AnalysisObject?,
    val location: String,
    val shareUrl: String,
    val media: StoryMediaObject?,
    val date: String,
    val sortOder: String,
    val defaultSortOder: String,
    val defaultPerspective: String,
    val biasDistribution: BiasDistributionObject?,
    val factuality: FactualityObject?,
    val ownership: OwnershipObject?,
    val biasSpectrum: BiasSpectrumObject?,
    val acrossGlobe: AcrossGlobeObject?,
    val recommended: RecommendedObject?,
    val availableSorts: List<AvailableSortObjet>,
    val availableFilters: List<AvailableFilterObjet>,
    val biasSourceCount: Int,
    val sourceCount: Int,
)
