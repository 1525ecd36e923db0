/*
 * Serializable wrapper that nests one CoverageAnalysisDTO under a top-level data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageAnalysisResponseDTO(
    val data: CoverageAnalysisDTO,
)
