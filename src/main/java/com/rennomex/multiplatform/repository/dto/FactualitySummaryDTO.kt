/*
 * Serializable record pairing a title and caption with a factuality distribution.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FactualitySummaryDTO(
    val title: String,
    val caption: String,
    val factualityData: FactualityDistributionDTO,
)
