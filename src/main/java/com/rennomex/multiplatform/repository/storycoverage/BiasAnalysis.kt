/*
 * Groups a bias analysis's text, info link, per-category breakdown and chart values.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class BiasAnalysis(
    val title: String,
    val description: String,
    val infoUrl: String,
    val breakdown: BiasBreakdown,
    val chart: BiasChart
)
