/*
 * Pairs the available coverage filters with a total source count kept as a Double.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageMetadata(
    val filters: CoverageFilters,
    val totalSourceCount: Double,
)
