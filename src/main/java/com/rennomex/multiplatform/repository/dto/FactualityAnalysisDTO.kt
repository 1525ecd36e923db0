/*
 * Serializable analysis record; no property has a default, so decoding JSON fails unless all five
 * keys are present.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FactualityAnalysisDTO(
    val title: String,
    val description: String,
    val infoUrl: String,
    val breakdown: FactualityBreakdownDTO,
    val chart: FactualityDistributionDTO,
)
