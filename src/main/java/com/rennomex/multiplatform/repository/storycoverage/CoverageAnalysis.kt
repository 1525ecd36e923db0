package com.rennomex.multiplatform.repository.storycoverage

/**
 * Coverage items keyed by string, with a separate list fixing their display order.
 */
data class CoverageAnalysis(
    val coverageMap: Map<String, CoverageItem>,

    val coverageOrder: List<String>,

    val analysis: CoverageAnalysisDetails?,

    val sources: List<CoverageItem>,

    val totalSources: Long,
) {
    // Items of coverageMap in coverageOrder; keys without an entry are skipped.
    fun getOrderedCoverage(): List<CoverageItem> {
        // Duplicate keys in coverageOrder repeat the item; an empty order yields an empty list.
        return coverageOrder.mapNotNull { coverageMap[it] }
    }
}
