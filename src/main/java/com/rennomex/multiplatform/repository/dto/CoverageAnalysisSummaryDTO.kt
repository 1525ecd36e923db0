/*
 * Serializable aggregate grouping coverage, bias, factuality and ownership summaries into one
 * object; all four fields lack defaults, so decoding needs each.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageAnalysisSummaryDTO(
    val coverage: CoverageSummaryDTO,
    val bias: BiasSummaryDTO,
    val factuality: FactualitySummaryDTO,
    val ownership: OwnershipSummaryDTO,
)
