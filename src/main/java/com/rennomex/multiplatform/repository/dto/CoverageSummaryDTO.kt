package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The coverage line of the analysis summary: how many sources, with some of their icons.
 */
@Serializable
data class CoverageSummaryDTO(
    val title: String,
    val caption: String,
    val totalSources: Long,
    val icons: List<String> = emptyList(),
)
