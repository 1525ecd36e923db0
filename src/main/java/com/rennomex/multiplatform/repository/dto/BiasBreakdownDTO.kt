package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Names of the sources in each of the seven bias buckets.
 */
@Serializable
data class BiasBreakdownDTO(
    val farLeft: List<String> = emptyList(),
    val left: List<String> = emptyList(),
    val leanLeft: List<String> = emptyList(),
    val center: List<String> = emptyList(),
    val leanRight: List<String> = emptyList(),
    val right: List<String> = emptyList(),
    val farRight: List<String> = emptyList(),
)
