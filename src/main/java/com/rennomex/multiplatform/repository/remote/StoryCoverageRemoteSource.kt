/*
 * Declares the suspending remote calls for one story's coverage data: a paged, filterable and
 * sortable coverage page, an analysis summary, a full analysis and metadata. Every call is keyed
 * by the story id and returns its own DTO.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.CoverageAnalysisDTO
import com.rennomex.multiplatform.repository.dto.CoverageAnalysisSummaryDTO
import com.rennomex.multiplatform.repository.dto.CoverageMetadataDTO
import com.rennomex.multiplatform.repository.dto.CoveragePageDTO
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter

interface StoryCoverageRemoteSource {

    /**
     * Paging, filter and sort arguments are all nullable, so callers may leave any of them out.
     */
    suspend fun getCoverage(
        storyId: String,
        limit: Int?,
        offset: Int?,
        filters: List<CoverageMainFilter>?,
        sort: String?,
    ): CoveragePageDTO

    suspend fun getCoverageAnalysisSummary(storyId: String): CoverageAnalysisSummaryDTO

    suspend fun getCoverageAnalysis(storyId: String): CoverageAnalysisDTO

    suspend fun getCoverageMetadata(storyId: String): CoverageMetadataDTO
}
