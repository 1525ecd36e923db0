package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Share of the coverage in each of the seven bias buckets.
 */
@Serializable
data class CoverageBiasDistributionDTO(
    val farLeft: Double = 0.0,
    val left: Double = 0.0,
    val leanLeft: Double = 0.0,
    val center: Double = 0.0,
    val leanRight: Double = 0.0,
    val right: Double = 0.0,
    val farRight: Double = 0.0,
)
