/*
 * Pairs a title and caption with an OwnershipDistribution, the chart type OwnershipAnalysis uses.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class OwnershipSummary(
    val title: String,
    val caption: String,
    val ownershipData: OwnershipDistribution
)
