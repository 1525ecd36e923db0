/*
 * Pairs a title and caption with a FactualityDistribution in one immutable value.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class FactualitySummary(
    val title: String,
    val caption: String,
    val factualityData: FactualityDistribution
)
