/*
 * Bundles the bias, factuality and ownership analyses; CoverageAnalysis holds this as a nullable
 * field.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageAnalysisDetails(
    val bias: BiasAnalysis,

    val factuality: FactualityAnalysis,

    val ownership: OwnershipAnalysis,
)
