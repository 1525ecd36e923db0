/*
 * Turns each followable operation into one HTTP call through FollowableApi and unwraps the reply
 * into a DTO. Most public methods pass a lambda to one of the private helpers entity, entities or
 * collection. getEntityCounts passes its lambda to request directly. Each helper runs the lambda
 * through request on the configurator's client, checks the status with requireFollowableSuccess
 * and only then decodes the body. The operation label travels with each call only to build the
 * fallback error message. The repository keeps no state of its own between calls, only the two
 * injected collaborators.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.FollowableApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableCollectionDTO
import com.rennomex.multiplatform.repository.dto.FollowableCollectionResponseDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityCountsDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityCountsResponseDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityResponseDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableErrorResponseDTO
import com.rennomex.multiplatform.repository.dto.FollowableRankedEntitiesResponseDTO
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.exception.FollowableApiException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Returns at once for any 2xx status; otherwise it always throws. It is inline and suspend because
 * reading the error body suspends. For example, a 503 whose body is not an error DTO ends as an
 * exception with status 503, null code and details, and the message "Followable get entity request
 * failed: HTTP 503".
 */
internal suspend inline fun HttpResponse.requireFollowableSuccess(operation: String) {
    if (status.isSuccess()) {
        return
    }

    // A body that cannot be decoded as FollowableErrorResponseDTO becomes null here, so the caller
    // gets FollowableApiException instead of a decoding error.
    val errorResponse = runCatching {
        body<FollowableErrorResponseDTO>().error
    }.getOrNull()

    // Server-provided code, details and message are used when present; only the message has a
    // generated fallback.
    throw FollowableApiException(
        statusCode = status.value,
        errorCode = errorResponse?.code,
        details = errorResponse?.details,
        message = errorResponse?.message
            ?: "Followable $operation request failed: HTTP ${status.value}",
    )
}

/**
 * Entities and collections that can be followed, subscribed to or shown less (/api/v7/followables).
 * Each call runs on the io context; a failed request throws [FollowableApiException], and every
 * action returns the entity or collection with its new state.
 */
class FollowableRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val coroutines: MultiplatformCoroutines,
) {
    /**
     * The collection actions differ only in the FollowableApi call and the label. Each one decodes
     * FollowableCollectionResponseDTO and returns its data.
     */
    suspend fun getCollection(collectionKey: String): FollowableCollectionDTO =
        collection("get collection") { FollowableApi.getCollection(it, collectionKey) }

    suspend fun followCollection(collectionKey: String): FollowableCollectionDTO =
        collection("follow collection") { FollowableApi.followCollection(it, collectionKey) }

    suspend fun unfollowCollection(collectionKey: String): FollowableCollectionDTO =
        collection("unfollow collection") { FollowableApi.unfollowCollection(it, collectionKey) }

    suspend fun subscribeCollection(collectionKey: String): FollowableCollectionDTO =
        collection("subscribe collection") { FollowableApi.subscribeCollection(it, collectionKey) }

    suspend fun unsubscribeCollection(collectionKey: String): FollowableCollectionDTO =
        collection("unsubscribe collection") { FollowableApi.unsubscribeCollection(it, collectionKey) }

    /**
     * The optional filters default to null and are handed unchanged to FollowableApi, which
     * decides how a null is sent.
     */
    suspend fun getEntities(
        type: FollowableEntityType,
        relationship: FollowableRelationship? = null,
        followingOnly: Boolean? = null,
        limit: Int? = null,
        offset: Int? = null,
    ): List<FollowableEntityDTO> =
        entities("get entities") {
            // Like every list endpoint here, the reply is decoded as
            // FollowableRankedEntitiesResponseDTO and only its items are returned.
            FollowableApi.getEntities(it, type, relationship, followingOnly, limit, offset)
        }

    /** The entities of a type that the topic settings list: those the user reads about. */
    suspend fun getSupportedEntitiesByType(
        type: FollowableEntityType,
        limit: Int? = null,
        offset: Int? = null,
    ): List<FollowableEntityDTO> =
        getEntities(type = type, relationship = FollowableRelationship.ABOUT, limit = limit, offset = offset)

    /**
     * Paging works as in getEntities: null limit or offset is passed through as is.
     */
    suspend fun getRankedEntities(limit: Int? = null, offset: Int? = null): List<FollowableEntityDTO> =
        entities("get ranked entities") { FollowableApi.getRankedEntities(it, limit, offset) }

    suspend fun getStoryRelatedEntities(storyId: String): List<FollowableEntityDTO> =
        entities("get story related entities") { FollowableApi.getStoryRelatedEntities(it, storyId) }

    /**
     * Counts use their own response wrapper, so this method calls request directly rather than one
     * of the entity or collection helpers.
     */
    suspend fun getEntityCounts(
        types: Set<FollowableEntityType>,
        relationships: Set<FollowableRelationship>,
    ): FollowableEntityCountsDTO = request { client ->
        FollowableApi.getEntityCounts(client, types, relationships).run {
            // The status check must come before decoding; otherwise an error body would be read as
            // a counts response and fail with a decoding error instead of FollowableApiException.
            requireFollowableSuccess("get entity counts")
            body<FollowableEntityCountsResponseDTO>().data
        }
    }

    /**
     * Unpacks the reference, including its possibly null relationship, into the explicit overload.
     */
    suspend fun getEntity(reference: FollowableEntityReferenceDTO): FollowableEntityDTO =
        getEntity(reference.entityType, reference.entityId, reference.relationship)

    suspend fun getEntity(
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship? = null,
    ): FollowableEntityDTO =
        entity("get entity") { FollowableApi.getEntity(it, entityType, entityId, relationship) }

    /**
     * The follow, unfollow, subscribe, unsubscribe and set-showing-less actions forward the
     * reference's relationship.
     */
    suspend fun followEntity(reference: FollowableEntityReferenceDTO): FollowableEntityDTO =
        entity("follow entity") {
            FollowableApi.followEntity(it, reference.entityType, reference.entityId, reference.relationship)
        }

    suspend fun unfollowEntity(reference: FollowableEntityReferenceDTO): FollowableEntityDTO =
        entity("unfollow entity") {
            FollowableApi.unfollowEntity(it, reference.entityType, reference.entityId, reference.relationship)
        }

    suspend fun subscribeEntity(reference: FollowableEntityReferenceDTO): FollowableEntityDTO =
        entity("subscribe entity") {
            FollowableApi.subscribeEntity(it, reference.entityType, reference.entityId, reference.relationship)
        }

    suspend fun unsubscribeEntity(reference: FollowableEntityReferenceDTO): FollowableEntityDTO =
        entity("unsubscribe entity") {
            FollowableApi.unsubscribeEntity(it, reference.entityType, reference.entityId, reference.relationship)
        }

    /**
     * Only the type and id are sent; the reference's relationship is not passed on.
     */
    suspend fun resetEntity(reference: FollowableEntityReferenceDTO): FollowableEntityDTO =
        entity("reset entity") { FollowableApi.resetEntity(it, reference.entityType, reference.entityId) }

    /**
     * As with resetEntity, the reference's relationship is not sent.
     */
    suspend fun showLessEntity(reference: FollowableEntityReferenceDTO): FollowableEntityDTO =
        entity("show less entity") { FollowableApi.showLessEntity(it, reference.entityType, reference.entityId) }

    suspend fun setEntityShowingLess(reference: FollowableEntityReferenceDTO): FollowableEntityDTO =
        entity("set entity showing less") {
            FollowableApi.setEntityShowingLess(it, reference.entityType, reference.entityId, reference.relationship)
        }

    /**
     * The single path for every call in this class, so every request runs on ioContext and the
     * caller resumes with the decoded result.
     */
    private suspend fun <T> request(call: suspend (HttpClient) -> T): T =
        withContext(coroutines.ioContext) {
            // The client is read from the configurator on each call, not captured when the
            // repository is built.
            call(configurator.httpClient)
        }

    /**
     * Returns the data of a FollowableEntityResponseDTO after the status check, so any non-2xx
     * reply throws before decoding.
     */
    private suspend fun entity(operation: String, call: suspend (HttpClient) -> HttpResponse) =
        request { client ->
            call(client).run {
                requireFollowableSuccess(operation)
                body<FollowableEntityResponseDTO>().data
            }
        }

    /**
     * Returns only data.items from the ranked-entities wrapper. This wrapper is shared by
     * getEntities, getRankedEntities and getStoryRelatedEntities.
     */
    private suspend fun entities(operation: String, call: suspend (HttpClient) -> HttpResponse) =
        request { client ->
            call(client).run {
                requireFollowableSuccess(operation)
                body<FollowableRankedEntitiesResponseDTO>().data.items
            }
        }

    /**
     * Same check-then-decode order as entity, with FollowableCollectionResponseDTO as the wrapper.
     */
    private suspend fun collection(operation: String, call: suspend (HttpClient) -> HttpResponse) =
        request { client ->
            call(client).run {
                requireFollowableSuccess(operation)
                body<FollowableCollectionResponseDTO>().data
            }
        }
}
