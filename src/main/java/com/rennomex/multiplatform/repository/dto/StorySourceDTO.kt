package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One source's article on a story. The nullable fields may be absent.
 */
@Serializable
data class StorySourceDTO(
    val refId: String,
    val sourceId: String,
    val sourceName: String,
    val sourceIcon: String,
    val interestId: String,
    val url: String,
    val date: String? = null,
    val headline: String? = null,
    val summary: String? = null,
    val coverImage: String? = null,
    val lang: String? = null,
    val placeTier: String? = null,
    val placeLabel: String? = null,
    val flagIcon: String? = null,
    val paywall: String,
    val bias: String,
    val yourCustomBias: String? = null,
    val detailedBias: Float? = null,
    val factuality: String? = null,
    @SerialName("hasLockedFactualityData")
    val hasLockedFactuality: Boolean? = null,
    val suggestScore: Int? = null,
    val detailedOwnership: List<DetailedOwnership>? = null,
    @SerialName("hasLockedOwnershipData")
    val hasLockedOwnership: Boolean? = null,
)
