/*
 * Bundles title, description, URL, per-category name lists and numeric chart values together.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class OwnershipAnalysis(
    val title: String,
    val description: String,
    val infoUrl: String,
    val breakdown: OwnershipBreakdown,
    val chart: OwnershipDistribution
)
