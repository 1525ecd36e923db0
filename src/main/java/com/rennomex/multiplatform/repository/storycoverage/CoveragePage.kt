/*
 * Holds one list of coverage items with a Long count that nothing here ties to the list size.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoveragePage(
    val coverage: List<CoverageItem>,
    val coverageCount: Long,
)
