/*
 * Immutable summary with a title, a caption, a Long source count and a list of icon strings.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageSummary(
    val title: String,
    val caption: String,
    val totalSources: Long,
    val icons: List<String>,
)
