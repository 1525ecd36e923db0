package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Entity representing detailed analysis information in coverage data.
 */
@Serializable
public data class CoverageAnalysisDetailsDTO(
    val bias: BiasAnalysisDTO,
    val factuality: FactualityAnalysisDTO,
    val ownership: OwnershipAnalysisDTO,
)
