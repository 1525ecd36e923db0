/*
 * Pairs one coverage summary with bias, factuality and ownership summaries in a single value.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageAnalysisSummary(
    val coverage: CoverageSummary,
    val bias: BiasSummary,
    val factuality: FactualitySummary,
    val ownership: OwnershipSummary,
)
