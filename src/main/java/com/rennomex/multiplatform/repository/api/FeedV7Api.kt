/*
 * Builds requests for the version-seven API under /api/v7: following and unfollowing feeds,
 * digests, the briefing, and paged feeds (entity, local, top, for-you). Each method sends one
 * request through the given HttpClient and returns the raw response for the caller to decode.
 * getLocalNews hands off to getEntityFeed when it has a group id. Only getForYou can return null,
 * when its limit is out of range. Optional arguments become query parameters or path segments only
 * when they are non-null.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.FollowFeedBody
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments
import unnamed.ErrorLog

internal const val API7_PATH = "/api/v7"
/**
 * Built from API7_PATH, so changing the version prefix moves every path in this object, the follow
 * and unfollow calls included.
 */
internal const val API7_FOLLOWED_FEEDS_PATH = "$API7_PATH/followed-feeds"

object FeedV7Api {

    suspend fun followFeed(httpClient: HttpClient, followFeedBody: FollowFeedBody): HttpResponse {
        return httpClient.post("$API7_FOLLOWED_FEEDS_PATH/follow") { setBody(followFeedBody) }
    }

    suspend fun getActiveDigest(httpClient: HttpClient, skipCache: Boolean): HttpResponse {
        return httpClient.get("$API7_PATH/beta/digest/active") {
            // The parameter is sent only when skipCache is true; false omits it entirely rather
            // than sending "false".
            if (skipCache) parameter("skipCache", "true")
        }
    }

    suspend fun getActiveDigestWidget(httpClient: HttpClient, skipCache: Boolean): HttpResponse {
        return httpClient.get("$API7_PATH/beta/digest/widget/active") {
            if (skipCache) parameter("skipCache", "true")
        }
    }

    suspend fun getBriefing(
        httpClient: HttpClient,
        cid: String? = null,
        edition: String? = null,
    ): HttpResponse {
        return httpClient.get("$API7_PATH/sections/briefing") {
            // A null cid or edition is left out of the query, so calling with no arguments
            // requests the briefing unfiltered.
            cid?.let { parameter("cid", it) }
            edition?.let { parameter("edition", it) }
        }
    }

    suspend fun getDigest(httpClient: HttpClient, digestId: String, skipCache: Boolean): HttpResponse {
        return httpClient.get("$API7_PATH/beta/digest") {
            // With encodeSlash = true, a digestId containing a slash stays one segment, for
            // example "a/b" becomes .../digest/a%2Fb.
            url { appendPathSegments(digestId, encodeSlash = true) }
            if (skipCache) parameter("skipCache", "true")
        }
    }

    suspend fun getDigestRelatedStories(httpClient: HttpClient, digestId: String): HttpResponse {
        // Here digestId is placed into the path by string interpolation, not through
        // appendPathSegments.
        return httpClient.get("$API7_PATH/beta/digest/$digestId/related-stories")
    }

    /**
     * Entity-based feed at `/feeds/entities/{entityType}/{entityId}`.
     *
     * A non-null [relationship] is appended as a further path segment to
     * narrow the feed. Extra query parameters are passed via [params].
     */
    suspend fun getEntityFeed(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship? = null,
        offset: Int,
        limit: Int,
        params: Map<String, String> = emptyMap(),
    ): HttpResponse {
        return httpClient.get("$API7_PATH/feeds/entities") {
            url {
                // Type and id are encoded as single segments; the relationship segment is appended
                // without encodeSlash.
                appendPathSegments(entityType.apiValue, entityId, encodeSlash = true)
                relationship?.let { appendPathSegments(it.apiValue) }
            }
            parameter("offset", offset)
            parameter("limit", limit)
            // Entries are set after offset and limit, and setting a key replaces any earlier
            // value, so a params entry named "limit" overrides the limit argument.
            url { params.forEach { (k, v) -> parameters[k] = v } }
        }
    }

    suspend fun getForYou(
        httpClient: HttpClient,
        limit: Int = 10,
        continuationToken: String? = null
    ): HttpResponse? {
        // The range is inclusive, so 1 and 30 pass while 0 or 31 are reported through ErrorLog and
        // return null without sending any request; the default of 10 always passes.
        if (limit !in 1..30) {
            ErrorLog.report("For You limit must be between 1 and 30")
            return null
        }

        return httpClient.get("$API7_PATH/feeds/for-you") {
            parameter("limit", limit)
            continuationToken?.let { parameter("continuationToken", it) }
        }
    }

    /**
     * Local feed.
     *
     * Routing:
     *  - `groupId` provided → place entity feed with the [FollowableRelationship.LOCAL] relationship.
     *  - `groupId` null     → `/sections/local`.
     *
     * Per-call flags are passed via [params].
     */
    suspend fun getLocalNews(
        httpClient: HttpClient,
        offset: Int,
        limit: Int,
        groupId: String?,
        params: Map<String, String> = emptyMap(),
    ): HttpResponse {
        // A non-null groupId, even a blank one, takes the entity route, unlike getTopNews, which
        // filters blank ids.
        return if (groupId != null) {
            getEntityFeed(
                httpClient = httpClient,
                entityType = FollowableEntityType.PLACE,
                entityId = groupId,
                relationship = FollowableRelationship.LOCAL,
                offset = offset,
                limit = limit,
                params = params,
            )
        } else {
            // Without a group, offset, limit and params go to the local section in the same order
            // as in getEntityFeed.
            httpClient.get("$API7_PATH/sections/local") {
                parameter("offset", offset)
                parameter("limit", limit)
                url { params.forEach { (k, v) -> parameters[k] = v } }
            }
        }
    }

    /**
     * Top news feed at `/feeds/top`.
     *
     * Routing:
     *  - `groupId` provided → appended as a path segment (`/feeds/top/{groupId}`).
     *  - `groupId` null/blank/"All" → plain `/feeds/top`.
     *
     * Per-call flags are passed via [params].
     */
    suspend fun getTopNews(
        httpClient: HttpClient,
        offset: Int,
        limit: Int,
        groupId: String?,
        params: Map<String, String> = emptyMap(),
    ): HttpResponse {
        // Blank ids and "All" in any case (for example "all") become null, so " " yields plain
        // /feeds/top while "sports" yields /feeds/top/sports.
        val resolvedGroupId = groupId
            ?.takeIf { it.isNotBlank() && !it.equals("All", ignoreCase = true) }

        return httpClient.get("$API7_PATH/feeds/top") {
            resolvedGroupId?.let { id ->
                url { appendPathSegments(id, encodeSlash = true) }
            }
            parameter("offset", offset)
            parameter("limit", limit)
            url { params.forEach { (k, v) -> parameters[k] = v } }
        }
    }

    /**
     * Top section with offset pagination.
     */
    suspend fun getTopNewsSection(httpClient: HttpClient, limit: Int, offset: Int = 0): HttpResponse {
        // limit comes before offset here, the reverse of the other paged methods, and offset
        // defaults to 0.
        return httpClient.get("$API7_PATH/sections/top") {
            parameter("offset", offset)
            parameter("limit", limit)
        }
    }

    /**
     * Unfollow endpoint, with `feedType` + `feedId` as query params.
     */
    suspend fun unfollowFeed(httpClient: HttpClient, feedType: String, feedId: String): HttpResponse {
        // Unfollowing is a DELETE whose feed is identified only by query parameters, with no
        // request body.
        return httpClient.delete("$API7_FOLLOWED_FEEDS_PATH/unfollow") {
            parameter("feedType", feedType)
            parameter("feedId", feedId)
        }
    }
}
