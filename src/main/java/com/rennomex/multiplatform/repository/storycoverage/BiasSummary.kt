/*
 * Groups a title and caption with a coverage bias and its distribution data.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class BiasSummary(
    val title: String,
    val caption: String,
    val bias: CoverageSummaryBias,
    val biasData: BiasDistribution,
)
