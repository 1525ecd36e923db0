package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.StoryCoverageApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.CoverageAnalysisDTO
import com.rennomex.multiplatform.repository.dto.CoverageAnalysisResponseDTO
import com.rennomex.multiplatform.repository.dto.CoverageAnalysisSummaryDTO
import com.rennomex.multiplatform.repository.dto.CoverageAnalysisSummaryResponseDTO
import com.rennomex.multiplatform.repository.dto.CoverageMetadataDTO
import com.rennomex.multiplatform.repository.dto.CoverageMetadataResponseDTO
import com.rennomex.multiplatform.repository.dto.CoveragePageDTO
import com.rennomex.multiplatform.repository.dto.CoverageResponseDTO
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import io.ktor.client.call.body
import com.rennomex.multiplatform.repository.dto.StoryCoverageErrorResponseDTO
import com.rennomex.multiplatform.repository.exception.StoryCoverageApiException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Remote repository implementation for Story Coverage operations.
 *
 * Makes HTTP requests through the Ktor client provided by the configurator.
 */
class StoryCoverageRemoteRepository(
    private val configurator: HttpClientConfigurator
) : StoryCoverageRemoteSource {

    /**
     * Null limit, offset, filters or sort are passed straight to StoryCoverageApi; no defaults are
     * applied here.
     */
    override suspend fun getCoverage(
        storyId: String,
        limit: Int?,
        offset: Int?,
        filters: List<CoverageMainFilter>?,
        sort: String?
    ): CoveragePageDTO {
        val response = StoryCoverageApi.getCoverage(configurator.httpClient, storyId, limit, offset, filters.orEmpty(), sort)
        // Must run before body(): a failed response throws StoryCoverageApiException here instead
        // of being decoded as a CoverageResponseDTO.
        response.checkSuccess()
        // Only the envelope's data field reaches callers.
        return response.body<CoverageResponseDTO>().data
    }

    override suspend fun getCoverageAnalysis(storyId: String): CoverageAnalysisDTO {
        val response = StoryCoverageApi.getCoverageAnalysis(configurator.httpClient, storyId)
        // Same check-before-decode order as getCoverage; without it an error envelope would be
        // parsed as the success DTO.
        response.checkSuccess()
        return response.body<CoverageAnalysisResponseDTO>().data
    }

    override suspend fun getCoverageAnalysisSummary(storyId: String): CoverageAnalysisSummaryDTO {
        val response = StoryCoverageApi.getCoverageAnalysisSummary(configurator.httpClient, storyId)
        response.checkSuccess()
        // Unpack: data → coverageAnalysis
        return response.body<CoverageAnalysisSummaryResponseDTO>().data.coverageAnalysis
    }

    override suspend fun getCoverageMetadata(storyId: String): CoverageMetadataDTO {
        val response = StoryCoverageApi.getCoverageMetadata(configurator.httpClient, storyId)
        response.checkSuccess()
        // Unpack: data → metadata
        return response.body<CoverageMetadataResponseDTO>().data.metadata
    }
}

/**
 * Throws [StoryCoverageApiException] if this response indicates failure, parsing the error
 * envelope for details; a body that cannot be parsed still surfaces as an error via the status alone.
 */
internal suspend fun HttpResponse.checkSuccess() {
    // A success returns without reading the body, leaving it for the caller to decode.
    if (status.isSuccess()) return
    // Any failure decoding the error envelope yields null, so code and details stay null and only
    // the status is reported.
    val apiError = runCatching { body<StoryCoverageErrorResponseDTO>().error }.getOrNull()
    throw StoryCoverageApiException(
        statusCode = status.value,
        errorCode = apiError?.code,
        details = apiError?.details,
        // Guard against an envelope whose `error` object is present but whose `message` is
        // null/absent — fall back to the status so a failure never produces a null message.
        message = apiError?.message ?: "Story coverage request failed: HTTP ${status.value}"
    )
}
