/*
 * Groups the chosen main filters with an optional sort string.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageFilterParams(
    val filters: List<CoverageMainFilter>,
    val sort: String?,
)
