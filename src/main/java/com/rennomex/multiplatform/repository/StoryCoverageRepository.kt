/*
 * Declares suspending reads of a story's coverage: a paged, filtered and sortable list, plus its
 * metadata, an analysis summary and a full analysis, each keyed by story id.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysis
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysisSummary
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import com.rennomex.multiplatform.repository.storycoverage.CoverageMetadata
import com.rennomex.multiplatform.repository.storycoverage.CoveragePage

interface StoryCoverageRepository {
    /**
     * Leaving out limit, offset and sort passes null for each, and filters defaults to a single
     * ALL entry.
     */
    suspend fun getCoverage(
        storyId: String,
        limit: Int? = null,
        offset: Int? = null,
        filters: List<CoverageMainFilter> = listOf(CoverageMainFilter.ALL),
        sort: String? = null
    ): CoveragePage

    suspend fun getCoverageMetadata(
        storyId: String,
    ): CoverageMetadata

    suspend fun getCoverageAnalysisSummary(
        storyId: String
    ): CoverageAnalysisSummary

    suspend fun getCoverageAnalysis(
        storyId: String
    ): CoverageAnalysis
}
