/*
 * Groups display text, an info URL, per-level lists of strings and a numeric distribution for one
 * factuality view.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class FactualityAnalysis(
    val title: String,
    val description: String,
    val infoUrl: String,
    val breakdown: FactualityBreakdown,
    val chart: FactualityDistribution,
)
