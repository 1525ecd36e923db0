/*
 * Implements StoryCoverageRepository by forwarding each call to StoryCoverageRemoteSource and
 * turning the result into a repository coverage type with the matching extension mapper. No state
 * is kept between calls, so the methods can be called in any order. Any exception from the remote
 * source or a mapper reaches the caller unchanged.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.extensions.toCoverageAnalysis
import com.rennomex.multiplatform.repository.extensions.toCoverageAnalysisSummary
import com.rennomex.multiplatform.repository.extensions.toCoverageMetadata
import com.rennomex.multiplatform.repository.extensions.toCoveragePage
import com.rennomex.multiplatform.repository.remote.StoryCoverageRemoteSource
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysis
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysisSummary
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import com.rennomex.multiplatform.repository.storycoverage.CoverageMetadata
import com.rennomex.multiplatform.repository.storycoverage.CoveragePage

class StoryCoverageRepositoryImpl(private val remoteSource: StoryCoverageRemoteSource) :
    StoryCoverageRepository {
    /**
     * Null limit, offset and sort are passed on as null rather than defaulted here, leaving paging
     * and ordering to the remote source.
     */
    override suspend fun getCoverage(
        storyId: String,
        limit: Int?,
        offset: Int?,
        filters: List<CoverageMainFilter>,
        sort: String?
    ): CoveragePage = remoteSource.getCoverage(storyId, limit, offset, filters, sort).toCoveragePage()

    /**
     * This follows the same pattern as the other methods: fetch by story id, then map. Nothing is
     * cached, so every call goes to the remote source.
     */
    override suspend fun getCoverageAnalysis(storyId: String): CoverageAnalysis =
        remoteSource.getCoverageAnalysis(storyId).toCoverageAnalysis()

    override suspend fun getCoverageAnalysisSummary(storyId: String): CoverageAnalysisSummary =
        remoteSource.getCoverageAnalysisSummary(storyId).toCoverageAnalysisSummary()

    /**
     * The metadata is mapped separately from the analysis, so each kind needs its own request.
     */
    override suspend fun getCoverageMetadata(storyId: String): CoverageMetadata =
        remoteSource.getCoverageMetadata(storyId).toCoverageMetadata()
}
