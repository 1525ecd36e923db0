/*
 * Holds the coverage filters in two lists, one main and one extended.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageFilters(
    val main: List<CoverageFilter>,
    val extended: List<CoverageFilter>,
)
