package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One section of interest recommendations, such as trending or suggested.
 */
@Serializable
data class InterestRecommendationsSectionV7DTO(
    val id: String,
    val name: String,
    val interests: List<RankedInterestV7DTO> = emptyList(),
)
