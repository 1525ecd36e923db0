package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Entity representing coverage analysis data.
 */
@Serializable
public data class CoverageAnalysisDTO(
    val coverageMap: Map<String, CoverageItemDTO> = emptyMap(),
    val coverageOrder: List<String> = emptyList(),
    val analysis: CoverageAnalysisDetailsDTO? = null,
    val sources: List<CoverageItemDTO>,
    val totalSources: Long,
)
