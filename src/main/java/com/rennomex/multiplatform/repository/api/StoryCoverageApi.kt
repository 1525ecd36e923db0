/*
 * Builds Ktor GET requests for a story's coverage data under /api/v7/beta/story/{storyId},
 * returning each HttpResponse unread. The functions differ only in the final path segment.
 * getCoverage alone adds filter, sort and paging query parameters, and it leaves out any that are
 * null or empty.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments

/**
 * Kotlin Multiplatform story coverage endpoint operations.
 * Groups related HTTP endpoints (getCoverage, getCoverageAnalysis, etc.).
 */
public object StoryCoverageApi
{
	/** GET /api/v7/beta/story/{storyId}/coverage */
	public suspend fun getCoverage(
		httpClient: HttpClient,
		storyId: String,
		limit: Int?,
		offset: Int?,
		filters: List<CoverageMainFilter>,
		sort: String?
	): HttpResponse {
		return httpClient.get("/api/v7/beta/story") {
			url {
				// Appending both segments at once gives, for example,
				// /api/v7/beta/story/s1/coverage.
				appendPathSegments(storyId, "coverage")
				if (filters.isNotEmpty()) {
					// Each filter adds its own filters[] entry from its apiValue, so two filters
					// produce filters[]=a&filters[]=b; an empty list adds nothing.
					parameters.appendAll("filters[]", filters.map { it.apiValue })
				}
			}
			// A null limit, offset or sort is left out of the query.
			if (limit != null) {
				parameter("limit", limit)
			}
			if (offset != null) {
				parameter("offset", offset)
			}
			if (sort != null) {
				parameter("sort", sort)
			}
		}
	}

	/** GET /api/v7/beta/story/{storyId}/coverage-analysis */
	public suspend fun getCoverageAnalysis(httpClient: HttpClient,
		storyId: String
	): HttpResponse
	{
		return httpClient.get("/api/v7/beta/story") {
			url { appendPathSegments(storyId, "coverage-analysis") }
		}
	}

	/** GET /api/v7/beta/story/{storyId}/coverage-analysis-summary */
	public suspend fun getCoverageAnalysisSummary(httpClient: HttpClient,
		storyId: String
	): HttpResponse
	{
		return httpClient.get("/api/v7/beta/story") {
			url { appendPathSegments(storyId, "coverage-analysis-summary") }
		}
	}

	/** GET /api/v7/beta/story/{storyId}/coverage-metadata */
	public suspend fun getCoverageMetadata(httpClient: HttpClient,
		storyId: String
	): HttpResponse
	{
		return httpClient.get("/api/v7/beta/story") {
			url { appendPathSegments(storyId, "coverage-metadata") }
		}
	}
}
