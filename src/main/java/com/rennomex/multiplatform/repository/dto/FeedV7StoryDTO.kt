/*
 * Holds one story card of a feed as an immutable value that kotlinx.serialization reads and
 * writes.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The serial name "story" is the discriminator value that selects this class when
 * FeedV7ComponentDTO is decoded polymorphically. Only id and cardType are required; absent keys
 * fall back to null, an empty list or false, and start keeps raw JSON of any shape.
 */
@Serializable
@SerialName("story")
public data class FeedV7StoryDTO(
    override val id: String,
    val cardType: String,
    val image: FeedV7ImageDTO? = null,
    val biasCoverage: FeedV7BiasCoverageDTO? = null,
    val hasSplitHeadlines: Boolean? = null,
    val splitHeadlines: List<FeedV7SplitHeadlineDTO> = emptyList(),
    val sourceCount: Int? = null,
    val headline: String? = null,
    val dek: String? = null,
    val start: JsonElement? = null,
    val shareUrl: String? = null,
    val location: String? = null,
    val edition: String? = null,
    val groupId: String? = null,
    val viewed: Boolean = false,
    val trendingInterestId: String? = null,
    val biasChart: FeedV7BiasChartDTO? = null,
) : FeedV7ComponentDTO
