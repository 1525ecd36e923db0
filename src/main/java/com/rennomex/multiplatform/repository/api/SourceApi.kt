/*
 * Builds Ktor requests for source and publisher endpoints on a caller-supplied HttpClient, one
 * suspend function per endpoint, and returns the raw HttpResponse without reading or checking it.
 * Ids go into the URL as path segments, and list calls page with limit and offset query
 * parameters. Body objects are passed to setBody as given, so their encoding depends on how the
 * client is configured. The object holds no state, so calls can be made in any order.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.ReportContentBody
import com.rennomex.multiplatform.repository.body.SourceBiasBody
import com.rennomex.multiplatform.repository.body.SuggestSourceBody
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments

/**
 * Kotlin Multiplatform source/publisher endpoint operations.
 * Groups related HTTP endpoints (blockSource, suggestSource, bias review, etc.).
 */
public object SourceApi
{
	/** POST v04/source/blockSource/{sourceId} */
	public suspend fun blockSource(httpClient: HttpClient, sourceId: String): HttpResponse
	{
		// The trailing slash is dropped when the id is appended, so sourceId "42" gives
		// v04/source/blockSource/42; by default a slash inside the id is split into separate
		// segments.
		return httpClient.post("v04/source/blockSource/") {
			url { appendPathSegments(sourceId) }
		}
	}

	/** POST v04/source/biasReviews */
	public suspend fun changeSourceBias(httpClient: HttpClient, body: SourceBiasBody): HttpResponse
	{
		return httpClient.post("v04/source/biasReviews") {
			// setBody resolves against the enclosing request builder, so the SourceBiasBody
			// becomes the request body, not part of the URL.
			url { setBody(body) }
		}
	}

	/** GET v04/source/blocked */
	public suspend fun getBlockedSources(httpClient: HttpClient): HttpResponse
	{
		return httpClient.get("v04/source/blocked")
	}

	/** GET v04/source/biasReviews */
	public suspend fun getChangedBiasSources(httpClient: HttpClient, limit: Int, offset: Int): HttpResponse
	{
		return httpClient.get("v04/source/biasReviews") {
			// Both paging values are always sent; offset 0 with limit 20 yields
			// ?limit=20&offset=0.
			parameter("limit", limit)
			parameter("offset", offset)
		}
	}

	/** GET /api/v7/feeds/publishers/{publisherId} */
	public suspend fun getPublisherFeedV7(
		httpClient: HttpClient,
		publisherId: String,
		limit: Int,
		offset: Int
	): HttpResponse {
		// publisherId becomes the last path segment, so publisher "abc" with limit 10 and offset 0
		// requests /api/v7/feeds/publishers/abc?limit=10&offset=0; parameter still adds to the
		// request query even inside the url block.
		return httpClient.get("/api/v7/feeds/publishers") {
			url {
				appendPathSegments(publisherId)
				parameter("limit", limit)
				parameter("offset", offset)
			}
		}
	}

	/** GET /api/v7/publishers/{publisherId} */
	public suspend fun getPublisherProfileV7(
		httpClient: HttpClient,
		publisherId: String
	): HttpResponse
	{
		return httpClient.get("/api/v7/publishers") {
			url { appendPathSegments(publisherId) }
		}
	}

	/** GET v06/story/{storyId}/sources */
	public suspend fun getStorySources(
		httpClient: HttpClient,
		storyId: String,
		headerMap: Map<String, String>
	): HttpResponse {
		return httpClient.get("v06/story/") {
			url {
				appendPathSegments(storyId)
				appendPathSegments("sources")
			}
			// Every entry of headerMap is added as a request header, and an empty map adds none.
			headers {
				for ((key, value) in headerMap) {
					append(key, value)
				}
			}
		}
	}

	/** POST v04/report/dataError */
	public suspend fun reportContent(httpClient: HttpClient, body: ReportContentBody): HttpResponse
	{
		return httpClient.post("v04/report/dataError") {
			url { setBody(body) }
		}
	}

	/** POST v04/source/suggest */
	public suspend fun suggestSource(httpClient: HttpClient, body: SuggestSourceBody): HttpResponse
	{
		return httpClient.post("v04/source/suggest") {
			url { setBody(body) }
		}
	}

	/** POST v04/source/unblockSource/{sourceId} */
	public suspend fun unblockSource(httpClient: HttpClient,
		sourceId: String
	): HttpResponse
	{
		return httpClient.post("v04/source/unblockSource/") {
			url { appendPathSegments(sourceId) }
		}
	}
}
