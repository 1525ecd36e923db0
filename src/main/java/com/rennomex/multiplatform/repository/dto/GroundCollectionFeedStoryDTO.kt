/*
 * Holds one story card of a ground collection feed as decoded from JSON by kotlinx.serialization,
 * with nested image, bias and split-headline DTOs.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Keys id, type, cardType, headline and shareUrl must be present. Any other missing key takes its
 * default. The start field stays a raw JsonElement, so it accepts any JSON shape. The
 * splitHeadlines list defaults to empty, independently of hasSplitHeadlines.
 */
@Serializable
public data class GroundCollectionFeedStoryDTO(
    @SerialName("id")
    val id: String,
    @SerialName("type")
    val type: String,
    val cardType: String,
    val headline: String,
    val dek: String? = null,
    val start: JsonElement? = null,
    val shareUrl: String,
    val location: String? = null,
    val viewed: Boolean = false,
    val sourceCount: Double? = null,
    val image: GroundCollectionImageDTO? = null,
    val biasCoverage: GroundCollectionBiasCoverageDTO? = null,
    val biasChart: GroundCollectionBiasChartDTO? = null,
    val hasSplitHeadlines: Boolean? = null,
    val splitHeadlines: List<FeedV7SplitHeadlineDTO> = emptyList(),
    val edition: String? = null,
    val groupId: String? = null,
    val trendingInterestId: String? = null,
)
