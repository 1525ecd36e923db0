/*
 * Holds one serializable bias analysis: title, description, info link, and nested breakdown and
 * chart data.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class BiasAnalysisDTO(
    val title: String,
    val description: String,
    val infoUrl: String,
    val breakdown: BiasBreakdownDTO,
    val chart: BiasChartDTO
)
