/*
 * Serializable envelope placing a CoverageAnalysisSummaryDTO under the coverageAnalysis key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageAnalysisSummaryDataDTO(
    val coverageAnalysis: CoverageAnalysisSummaryDTO,
)
