/*
 * Holds one story's overview as a value: text fields, nullable analysis sections, offered sort and
 * filter choices, and three source counts.
 */
package com.rennomex.multiplatform.repository.dao.objects

/**
 * Equality and copy cover every property; the two lists take no null, so none offered means an
 * empty list.
 */
data class StoryOverviewObject(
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
    val altMediaCount: Int

)
