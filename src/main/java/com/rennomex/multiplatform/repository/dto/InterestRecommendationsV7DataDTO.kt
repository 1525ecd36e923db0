/*
 * The v7 recommendation sections; an absent list decodes as empty.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InterestRecommendationsV7DataDTO(
    val interests: List<InterestRecommendationsSectionV7DTO> = emptyList(),
)
