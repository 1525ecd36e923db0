package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Names of the sources in each factuality bucket.
 */
@Serializable
data class FactualityBreakdownDTO(
    val veryLow: List<String> = emptyList(),
    val low: List<String> = emptyList(),
    val mixed: List<String> = emptyList(),
    val high: List<String> = emptyList(),
    val veryHigh: List<String> = emptyList(),
)
