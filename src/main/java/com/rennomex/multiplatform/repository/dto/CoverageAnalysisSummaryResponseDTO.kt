/*
 * Wraps the coverage analysis summary in the response's data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageAnalysisSummaryResponseDTO(
    val data: CoverageAnalysisSummaryDataDTO,
)
