/*
 * Holds one Double per factuality level, using the same five levels as FactualityBreakdown.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class FactualityDistribution(
    val veryLow: Double,
    val low: Double,
    val mixed: Double,
    val high: Double,
    val veryHigh: Double,
)
