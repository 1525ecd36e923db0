/*
 * Defines the story overview payload that Gson decodes, with each property bound to its JSON key
 * through @SerializedName.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so the non-null Kotlin types on fields such as
 * recommendedCoverage or availableFilters are not checked while decoding. The fields marked with ?
 * are the ones declared as optional: the AI summary and analysis, place, perspective, the three
 * distributions and the cover media.
 */
data class StoryOverviewDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("headline")
    val headline: String,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("aiSummary")
    val aiSummary: Summary?,
    @SerializedName("aiAnalysis")
    val aiAnalysis: Analysis?,
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("sourceCount")
    val sourceCount: Int,
    @SerializedName("biasSourceCount")
    val biasSourceCount: Int,
    @SerializedName("place")
    val place: StoryPlace?,
    @SerializedName("perspective")
    val perspective: PerspectiveDTO?,
    @SerializedName("recommendedCoverage")
    val recommendedCoverage: RecommendedCoverageDTO,
    @SerializedName("biasDistribution")
    val biasDistribution: BiasDistributionDTO?,
    @SerializedName("factualityDistribution")
    val factualityDistribution: FactualityDistribution?,
    @SerializedName("ownershipDistribution")
    val ownershipDistribution: OwnershipDistribution?,
    @SerializedName("availableFilters")
    val availableFilters: List<SourceFilter>,
    @SerializedName("availableSorts")
    val availableSorts: List<SourceSort>,
    @SerializedName("defaultSourceSort")
    val defaultSourceSort: String,
    @SerializedName("coverMedia")
    val coverMedia: CoverMedia?
)
