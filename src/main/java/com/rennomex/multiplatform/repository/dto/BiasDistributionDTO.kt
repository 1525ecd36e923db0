package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The story's coverage split into seven bias columns, with the summary of the split.
 */
@Serializable
data class BiasDistributionDTO(
    val coverageInfo: CoverageInfo,
    val farLeft: BiasDistributionColumn,
    val left: BiasDistributionColumn,
    val leanLeft: BiasDistributionColumn,
    val center: BiasDistributionColumn,
    val leanRight: BiasDistributionColumn,
    val right: BiasDistributionColumn,
    val farRight: BiasDistributionColumn,
)
