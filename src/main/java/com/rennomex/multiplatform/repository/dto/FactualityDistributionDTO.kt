package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Share of the coverage in each factuality bucket.
 */
@Serializable
data class FactualityDistributionDTO(
    val veryLow: Double = 0.0,
    val low: Double = 0.0,
    val mixed: Double = 0.0,
    val high: Double = 0.0,
    val veryHigh: Double = 0.0,
)
