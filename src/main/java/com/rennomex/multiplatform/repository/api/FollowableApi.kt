/*
 * Builds Ktor requests for the followables endpoints and returns the raw HttpResponse without
 * reading it, so decoding and status checks fall to callers. Every public function takes the
 * HttpClient to use, starts from a fixed base path, then appends path segments and optional query
 * parameters. The follow, unfollow, subscribe and unsubscribe variants funnel into private helpers
 * that differ only in the verb segment, while reset and show-less go through a helper that sets no
 * body. The object holds no state, so calls may be made in any order.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.EmptyFollowableActionBody
import com.rennomex.multiplatform.repository.body.FollowableEntityActionBody
import com.rennomex.multiplatform.repository.body.FollowableEntityStatePatchBody
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments

/**
 * Client calls for /api/v7/followables
 *
 * Handles retrieving and managing entities and collections that can be followed, subscribed to, or shown less.
 */
object FollowableApi {

    // ========== Collections ==========

    suspend fun getCollection(httpClient: HttpClient, collectionKey: String): HttpResponse =
        httpClient.get("/api/v7/followables/collections") {
            // The key becomes the segment after the base path, e.g. key "top" yields GET
            // /api/v7/followables/collections/top.
            url { appendPathSegments(collectionKey) }
        }

    /**
     * Each of the four collection verbs goes through collectionAction and differs only in the last
     * path segment it passes.
     */
    suspend fun followCollection(httpClient: HttpClient, collectionKey: String): HttpResponse =
        collectionAction(httpClient, collectionKey, "follow")

    suspend fun unfollowCollection(httpClient: HttpClient, collectionKey: String): HttpResponse =
        collectionAction(httpClient, collectionKey, "unfollow")

    suspend fun subscribeCollection(httpClient: HttpClient, collectionKey: String): HttpResponse =
        collectionAction(httpClient, collectionKey, "subscribe")

    suspend fun unsubscribeCollection(httpClient: HttpClient, collectionKey: String): HttpResponse =
        collectionAction(httpClient, collectionKey, "unsubscribe")

    /**
     * [POST] /collections/{collectionKey}/{action}
     */
    private suspend fun collectionAction(httpClient: HttpClient, collectionKey: String, action: String): HttpResponse =
        httpClient.post("/api/v7/followables/collections") {
            // Key then verb, e.g. "top" and "unsubscribe" give POST
            // /api/v7/followables/collections/top/unsubscribe; no body is set for collection
            // actions.
            url { appendPathSegments(collectionKey, action) }
        }

    // ========== Entities ==========

    /**
     * /entities/{entityType}[/{relationship}]
     */
    suspend fun getEntities(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        relationship: FollowableRelationship? = null,
        isFollowing: Boolean? = null,
        limit: Int? = null,
        offset: Int? = null
    ): HttpResponse =
        httpClient.get("/api/v7/followables/entities") {
            // The relationship segment is appended only after the type segment and only when
            // non-null, so a null relationship drops the segment entirely instead of leaving it
            // empty.
            url {
                appendPathSegments(entityType.apiValue)
                if (relationship != null) {
                    appendPathSegments(relationship.apiValue)
                }
            }
            // Each query parameter is added only when non-null; e.g. limit 20 and offset 40 with
            // no isFollowing yield ?limit=20&offset=40.
            if (isFollowing != null) {
                parameter("isFollowing", isFollowing)
            }
            if (limit != null) {
                parameter("limit", limit)
            }
            if (offset != null) {
                parameter("offset", offset)
            }
        }

    /**
     * /entities/{entityType}/{entityId}
     * Note: relationship is sent as a query parameter, not in the path
     */
    suspend fun getEntity(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship? = null
    ): HttpResponse =
        httpClient.get("/api/v7/followables/entities") {
            // Type then id, e.g. id "42" gives /entities/{type}/42, with ?relationship=... added
            // only for a non-null relationship.
            url { appendPathSegments(entityType.apiValue, entityId) }
            if (relationship != null) {
                parameter("relationship", relationship.apiValue)
            }
        }

    /**
     * /entities/counts, with entity types and relationships as sorted array query parameters
     */
    suspend fun getEntityCounts(
        httpClient: HttpClient,
        entityTypes: Set<FollowableEntityType>,
        relationships: Set<FollowableRelationship>
    ): HttpResponse =
        httpClient.get("/api/v7/followables/entities") {
            url {
                // The literal "counts" sits in the position where getEntity puts a type value.
                appendPathSegments("counts")
                // Sorting by apiValue makes the query order independent of set iteration order, so
                // equal sets always build the same URL; e.g. types with apiValues "b" and "a"
                // render as entityTypes[]=a then entityTypes[]=b, each value repeated under the
                // same key.
                parameters.appendAll("entityTypes[]", entityTypes.sortedBy { it.apiValue }.map { it.apiValue })
                parameters.appendAll("relationships[]", relationships.sortedBy { it.apiValue }.map { it.apiValue })
            }
        }

    /**
     * /entities/ranked
     */
    suspend fun getRankedEntities(
        httpClient: HttpClient,
        limit: Int? = null,
        offset: Int? = null
    ): HttpResponse =
        httpClient.get("/api/v7/followables/entities") {
            // limit and offset follow the same skip-when-null rule as getEntities.
            url { appendPathSegments("ranked") }
            if (limit != null) {
                parameter("limit", limit)
            }
            if (offset != null) {
                parameter("offset", offset)
            }
        }

    /**
     * /stories/{storyId}/related
     */
    suspend fun getStoryRelatedEntities(
        httpClient: HttpClient,
        storyId: String,
        limit: Int? = null
    ): HttpResponse =
        httpClient.get("/api/v7/followables/stories") {
            // The base switches to /followables/stories, e.g. story "s1" with limit 5 gives
            // /api/v7/followables/stories/s1/related?limit=5.
            url { appendPathSegments(storyId, "related") }
            if (limit != null) {
                parameter("limit", limit)
            }
        }

    /**
     * The four entity verbs pass their optional relationship to entityAction, which carries it in
     * the request body rather than the URL.
     */
    suspend fun followEntity(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship? = null
    ): HttpResponse = entityAction(httpClient, entityType, entityId, relationship, "follow")

    suspend fun unfollowEntity(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship? = null
    ): HttpResponse = entityAction(httpClient, entityType, entityId, relationship, "unfollow")

    suspend fun subscribeEntity(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship? = null
    ): HttpResponse = entityAction(httpClient, entityType, entityId, relationship, "subscribe")

    suspend fun unsubscribeEntity(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship? = null
    ): HttpResponse = entityAction(httpClient, entityType, entityId, relationship, "unsubscribe")

    /**
     * Reset and show-less take no relationship and go through the helper that sends no body.
     */
    suspend fun resetEntity(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String
    ): HttpResponse = entityActionWithoutBody(httpClient, entityType, entityId, "reset")

    suspend fun showLessEntity(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String
    ): HttpResponse = entityActionWithoutBody(httpClient, entityType, entityId, "show-less")

    /**
     * [PATCH] /entities/{entityType}/{entityId}
     */
    suspend fun setEntityShowingLess(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship
    ): HttpResponse =
        httpClient.patch("/api/v7/followables/entities") {
            // PATCH targets the entity path itself, with no verb segment after the id.
            url { appendPathSegments(entityType.apiValue, entityId) }
            // Both booleans are fixed, so this call can only ever send that one combination
            // alongside the given relationship.
            setBody(FollowableEntityStatePatchBody(relationship, true, false))
        }

    /**
     * [POST] /entities/{entityType}/{entityId}/{action}, with the relationship in the body when given
     */
    private suspend fun entityAction(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship?,
        action: String
    ): HttpResponse =
        httpClient.post("/api/v7/followables/entities") {
            // Type, id and verb, e.g. id "42" and "follow" give POST /entities/{type}/42/follow.
            url { appendPathSegments(entityType.apiValue, entityId, action) }
            // Typed as Any so either body class fits one variable; since both branches produce an
            // object, setBody is called on every entity action.
            val body: Any = if (relationship != null) {
                FollowableEntityActionBody(relationship)
            } else {
                EmptyFollowableActionBody()
            }
            setBody(body)
        }

    /**
     * [POST] /entities/{entityType}/{entityId}/{action}
     */
    private suspend fun entityActionWithoutBody(
        httpClient: HttpClient,
        entityType: FollowableEntityType,
        entityId: String,
        action: String
    ): HttpResponse =
        httpClient.post("/api/v7/followables/entities") {
            // Same path shape as entityAction, but setBody is never called.
            url { appendPathSegments(entityType.apiValue, entityId, action) }
        }
}
