/*
 * Builds Ktor requests for story feeds, map feeds, breaking news, follow state and impressions on
 * a caller-supplied HttpClient, and returns each HttpResponse unread. The feed calls take a full
 * url from the caller and add paging to it. The other calls build their path from a fixed prefix
 * plus an id segment. Optional arguments that are null are left out of the request entirely, and
 * the object keeps no state between calls.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.Impression
import com.rennomex.multiplatform.repository.body.StoryImpressionBody
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments

public object StoriesApi
{
	/** GET v04/eventRoom/follow/{storyId} */
	public suspend fun followStory(httpClient: HttpClient, storyId: String): HttpResponse
	{
		return httpClient.get("v04/eventRoom/follow/") {
			url { appendPathSegments(storyId) }
		}
	}

	/** GET v04/eventRoom/breakingnews/{edition} */
	public suspend fun getBreakingStories(httpClient: HttpClient, edition: String): HttpResponse
	{
		return httpClient.get("v04/eventRoom/breakingnews/") {
			url { appendPathSegments(edition) }
		}
	}

	/** GET the given feed url; offset, limit and groupId are added only if the url lacks them. */
	public suspend fun getFeedV7(
		httpClient: HttpClient,
		url: String,
		offset: Int,
		limit: Int,
		groupId: String?
	): HttpResponse {
		return httpClient.get(url) {
			url {
				// Values already in the url win: for url "feed?limit=10" with offset 0 and limit
				// 20, the request goes to feed?limit=10&offset=0.
				if (!parameters.contains("offset")) {
					parameters.append("offset", offset.toString())
				}
				if (!parameters.contains("limit")) {
					parameters.append("limit", limit.toString())
				}
				if (groupId != null && !parameters.contains("groupId")) {
					parameters.append("groupId", groupId)
				}
			}
		}
	}

	/** GET story feed with cache header and optional side. */
	public suspend fun getStories(
		httpClient: HttpClient,
		url: String,
		offset: Int,
		limit: Int,
		cache: String?,
		side: String?
	): HttpResponse {
		return httpClient.get(url) {
			// Unlike getFeedV7, offset and limit are appended without checking the url, so a url
			// that already holds them sends both values.
			parameter("offset", offset)
			parameter("limit", limit)
			if (side != null) {
				parameter("side", side)
			}
			headers {
				// The x-feed-cache header is only sent when cache is non-null.
				if (cache != null) {
					append("x-feed-cache", cache)
				}
			}
		}
	}

	/** GET v06/story/feed/map with optional place, bounds and zoom. */
	public suspend fun getStoriesForMap(
		httpClient: HttpClient,
		placeId: String?,
		boundsNorth: Double?,
		boundsSouth: Double?,
		boundsEast: Double?,
		boundsWest: Double?,
		zoom: Int?,
		offset: Int,
		limit: Int
	): HttpResponse {
		return httpClient.get("v06/story/feed/map") {
			parameter("offset", offset)
			parameter("limit", limit)
			if (placeId != null) {
				parameter("placeId", placeId)
			}
			if (boundsNorth != null) {
				parameter("boundsNorth", boundsNorth)
			}
			if (boundsSouth != null) {
				parameter("boundsSouth", boundsSouth)
			}
			if (boundsEast != null) {
				parameter("boundsEast", boundsEast)
			}
			if (boundsWest != null) {
				parameter("boundsWest", boundsWest)
			}
			// The zoom argument is sent under the query name boundZoom; each bound or zoom that is
			// null is simply omitted.
			if (zoom != null) {
				parameter("boundZoom", zoom)
			}
		}
	}

	/** POST v04/eventRoom/impression */
	public suspend fun impressionStory(
		httpClient: HttpClient,
		storyId: String,
		sourceId: String,
		sourceType: String,
		target: String
	): HttpResponse {
		return httpClient.post("v04/eventRoom/impression") {
			url {
				// The body always holds a one-element list, and Impression takes sourceId,
				// sourceType, storyId and target in that positional order, which differs from this
				// method's parameter order.
				setBody(StoryImpressionBody(listOf(Impression(sourceId, sourceType, storyId, target))))
			}
		}
	}

	/** GET v04/eventRoom/unfollow/{storyId} */
	public suspend fun unfollowStory(httpClient: HttpClient, storyId: String): HttpResponse
	{
		return httpClient.get("v04/eventRoom/unfollow/") {
			url { appendPathSegments(storyId) }
		}
	}
}
