/*
 * Wraps the legacy FeedApi and FeedV7Api endpoints in suspend calls that return parsed DTOs or
 * throw. Each method sends one request with the client from HttpClientConfigurator and checks the
 * status. On success, most methods decode a response wrapper and unwrap its data. The top-level
 * helpers reshape V7 payloads into one FeedV7DataDTO whose componentMap holds every item and topic
 * story under a unique key, which section and topic componentIds then point to. Failures surface
 * as GroundApiException from createApiException or getFeeds, or as a plain Exception elsewhere.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.FeedV7BriefingDataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7ComponentDTO
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopDataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopicDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.api.FeedApi
import com.rennomex.multiplatform.repository.api.FeedV7Api
import com.rennomex.multiplatform.repository.body.FollowFeedBody
import com.rennomex.multiplatform.repository.body.RemoveFeedBody
import com.rennomex.multiplatform.repository.body.ReoderFeedBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.DigestDTO
import com.rennomex.multiplatform.repository.dto.DigestRelatedStoriesDTO
import com.rennomex.multiplatform.repository.dto.DigestRelatedStoriesResponseDTO
import com.rennomex.multiplatform.repository.dto.DigestResponseDTO
import com.rennomex.multiplatform.repository.dto.DigestWidgetDTO
import com.rennomex.multiplatform.repository.dto.DigestWidgetResponseDTO
import com.rennomex.multiplatform.repository.dto.FeedDTO
import com.rennomex.multiplatform.repository.dto.FeedOptionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7BriefingResponseDTO
import com.rennomex.multiplatform.repository.dto.FeedV7ForYouResponseDTO
import com.rennomex.multiplatform.repository.dto.FeedV7ResponseDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopResponseDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedResponseDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

/**
 * Builds the error for a non-OK V7 response and reuses the status as both responseStatus and
 * errorCode; for ("getBriefing", 503) the text reads "getBriefing request failed with HTTP 503".
 */
internal fun createApiException(operation: String, responseStatus: Int): GroundApiException = GroundApiException(
    responseStatus = responseStatus,
    errorText = "$operation request failed with HTTP $responseStatus",
    errorCode = responseStatus
)

/**
 * Each section is prefixed on its own with "briefing:<index>:", so equal item ids in different
 * sections get distinct keys; item "a" at position 0 of section 2 becomes "briefing:2:0:a". The
 * per-section maps are then merged, with associate keeping the last value for a repeated key. The
 * briefing's continuationToken is carried over.
 */
internal fun FeedV7BriefingDataDTO.flattenBriefing(): FeedV7DataDTO {
    val sectionsData = sections.mapIndexed { index, section ->
        FeedV7DataDTO(section = section).prefixComponentKeys("briefing:$index:")
    }
    return FeedV7DataDTO(
        componentMap = sectionsData.flatMap { it.componentMap.entries }.associate { it.key to it.value },
        sections = sectionsData.mapNotNull { it.section },
        continuationToken = continuationToken
    )
}

/**
 * When the payload has no section, a synthetic one with id and type "top" and an empty title wraps
 * the loose items, so prefixComponentKeys has a section to index. No prefix is passed, so the map
 * keys are the raw item ids.
 */
internal fun FeedV7TopDataDTO.toData(): FeedV7DataDTO {
    val section = section ?: FeedV7SectionDTO(
        id = "top",
        type = "top",
        title = "",
        items = items
    )
    return FeedV7DataDTO(
        section = section,
    ).prefixComponentKeys()
}

/**
 * Rebuilds componentMap so that the section's componentIds and each topic's componentIds name
 * entries in it; a DTO without a section comes back unchanged. An item key is the item id, or
 * prefix + position + ":" + id when a prefix is given. Example with prefix "p:" and items [a,
 * topic t with story x]: the section ids become ["p:0:a", "p:1:t"], the story is stored under
 * "p:1:t:story:0:x", and the stored topic copy lists that key.
 */
internal fun FeedV7DataDTO.prefixComponentKeys(componentKeyPrefix: String? = null): FeedV7DataDTO {
    val currentSection = section ?: return this
    val prefixedItemIds = currentSection.items.mapIndexed { index, item ->
        if (componentKeyPrefix == null) item.id else "$componentKeyPrefix$index:${item.id}"
    }
    // All item keys are known before the loop, so a story key also avoids items that are only
    // added later.
    val prefixedItemIdSet = prefixedItemIds.toSet()
    val updatedComponentMap = buildMap<String, FeedV7ComponentDTO> {
        // Existing entries are copied first, so an item key equal to one of them replaces it. With
        // no prefix, two items with the same id share one key and the later item wins.
        putAll(componentMap)

        currentSection.items.forEachIndexed { index, item ->
            val itemKey = prefixedItemIds[index]
            if (item is FeedV7TopicDTO) {
                val flattenedStoryIds = item.stories.mapIndexed { storyIndex, story ->
                    var storyId = "$itemKey:story:$storyIndex:${story.id}"
                    // Append ':' until the story key clashes with no item key and no existing component key
                    while (prefixedItemIdSet.contains(storyId) || containsKey(storyId)) {
                        storyId += ":"
                    }
                    // Stories are stored as soon as they get a key, so containsKey also keeps
                    // later stories of any topic off keys already taken.
                    this[storyId] = story
                    storyId
                }
                // The topic is stored as a copy that lists its story keys in place of its original
                // componentIds.
                this[itemKey] = item.copy(componentIds = flattenedStoryIds)
            } else {
                this[itemKey] = item
            }
        }
    }

    // Only componentMap and the section's componentIds change; the items keep their own ids, and
    // copy keeps every other field.
    return copy(
        componentMap = updatedComponentMap,
        section = currentSection.copy(componentIds = prefixedItemIds)
    )
}

/**
 * Keeps no cached results, so each method sends a request on every call.
 */
class FeedRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {

    /**
     * Told of request errors that a screen reports through this repository; null when nobody
     * listens.
     */
    var onRequestError: ((Throwable) -> Unit)? = null

    /**
     * The return inside the inline run leaves the whole function, so the throw is reached only
     * when the status is not 200 OK; other success codes such as 204 also throw. The message
     * includes the body list's toString.
     */
    suspend fun changeOderFeed(oderFeedBody: List<ReoderFeedBody>): Boolean =
        FeedApi.oderFeed(configurator.httpClient, oderFeedBody).run {
            if (status == HttpStatusCode.OK) return true
            throw Exception("changeOderFeed($oderFeedBody) request failed")
        }

    /**
     * Follows the same status rule as changeOderFeed against the legacy FeedApi; followFeedV7
     * sends the same body to FeedV7Api.
     */
    suspend fun followFeed(type: String, id: String): Boolean = FollowFeedBody(
        feedType = type,
        feedId = id
    ).let { body ->
        FeedApi.followFeed(configurator.httpClient, body).run {
            if (status == HttpStatusCode.OK) return true
            throw Exception("followFeed($type, $id) request failed")
        }
    }

    /**
     * Follow a feed using the v7 endpoint.
     *
     * @param type The feed type
     * @param id The feed identifier
     * @return true if successful
     */
    suspend fun followFeedV7(type: String, id: String): Boolean = FollowFeedBody(
        feedType = type,
        feedId = id
    ).let { body ->
        FeedV7Api.followFeed(configurator.httpClient, body).run {
            if (status == HttpStatusCode.OK) return true
            throw Exception("followFeedV7($type, $id) request failed")
        }
    }

    /**
     * Unfollow a feed using the v7 endpoint.
     *
     * @param type The feed type
     * @param id The feed identifier
     * @return true if successful
     */
    suspend fun unfollowFeedV7(type: String, id: String): Boolean {
        // Unlike the other mutations, this one accepts 204 No Content as well as 200 OK.
        return FeedV7Api.unfollowFeed(configurator.httpClient, type, id).run {
            if (status == HttpStatusCode.NoContent || status == HttpStatusCode.OK) {
                return true
            }
            throw Exception("unfollowFeedV7($type, $id) request failed")
        }
    }

    /**
     * Builds a RemoveFeedBody for the legacy remove endpoint; only 200 OK returns true.
     */
    suspend fun removeFeed(type: String, id: String): Boolean = RemoveFeedBody(
        feedType = type,
        feedId = id
    ).let { body ->
        FeedApi.removeFeed(configurator.httpClient, body).run {
            if (status == HttpStatusCode.OK) return true
            throw Exception("removeFeed($type, $id) request failed")
        }
    }

    @Throws(Exception::class, GroundApiException::class)
    suspend fun getFeeds(): List<FeedDTO> = FeedApi.getFeeds(configurator.httpClient).run {
        // A non-OK status raises GroundApiException with status.value in both responseStatus and
        // errorCode, so callers can branch on the code and not only on a message.
        if (status == HttpStatusCode.OK) return call.body()
        else throw GroundApiException(
            responseStatus = status.value,
            errorCode = status.value,
            errorText = "GET /api/v04/followedFeeds/list failed"
        )
    }

    suspend fun getBriefing(
        cid: String? = null,
        edition: String? = null
    ): FeedV7DataDTO =
        FeedV7Api.getBriefing(configurator.httpClient, cid, edition).run {
            if (status == HttpStatusCode.OK) {
                // The data goes through flattenBriefing, so the returned componentMap keys carry
                // the "briefing:<index>:" prefix.
                call.body<FeedV7BriefingResponseDTO>().data.flattenBriefing()
            } else {
                throw createApiException("getBriefing", status.value)
            }
        }

    suspend fun getForYou(
        limit: Int = 10,
        continuationToken: String? = null
    ): FeedV7DataDTO =
        // A limit out of range never reaches the server: there is no page to return.
        FeedV7Api.getForYou(configurator.httpClient, limit, continuationToken)?.run {
            // An OK response keeps only items and continuationToken, with no section and no key
            // prefixing. Every branch of this block returns a value or throws, so the trailing ?:
            // applies only when the request itself returned null.
            if (status == HttpStatusCode.OK) {
                val data = call.body<FeedV7ForYouResponseDTO>().data
                FeedV7DataDTO(
                    items = data.items,
                    continuationToken = data.continuationToken
                )
            } else {
                throw createApiException("getForYou", status.value)
            }
        } ?: FeedV7DataDTO()

    suspend fun getFeedOptions(): List<FeedOptionDTO> =
        FeedApi.getFeedOptions(configurator.httpClient).run {
            // Only 200 OK returns the decoded list; any other status throws a plain Exception
            // whose message does not include the status.
            if (status == HttpStatusCode.OK) return call.body()
            throw Exception("getFeedOptions() request failed")
        }

    suspend fun getTopNews(
        offset: Int,
        limit: Int,
        groupId: String,
        params: Map<String, String> = emptyMap()
    ): FeedV7DataDTO =
        FeedV7Api.getTopNews(configurator.httpClient, offset, limit, groupId, params).run {
            if (status == HttpStatusCode.OK) {
                // Top news goes through toData, so a missing section is built from the loose items
                // and the keys are the raw item ids.
                call.body<FeedV7TopResponseDTO>().data.toData()
            } else {
                throw Exception("getTopNews($offset, $limit, $groupId) request failed with $status")
            }
        }

    suspend fun getTopNewsSection(
        limit: Int
    ): FeedV7DataDTO =
        FeedV7Api.getTopNewsSection(configurator.httpClient, limit).run {
            if (status == HttpStatusCode.OK) {
                call.body<FeedV7TopResponseDTO>().data.toData()
            } else {
                throw Exception("getTopNewsSection($limit) request failed with $status")
            }
        }

    suspend fun getLocalNews(
        offset: Int,
        limit: Int,
        groupId: String?,
        params: Map<String, String> = emptyMap()
    ): FeedV7DataDTO =
        FeedV7Api.getLocalNews(configurator.httpClient, offset, limit, groupId, params).run {
            if (status == HttpStatusCode.OK) {
                // Keys are rebuilt with no prefix, so item ids become the map keys and topic
                // stories are flattened into the map.
                call.body<FeedV7ResponseDTO>().data.prefixComponentKeys()
            } else {
                throw Exception("getLocalNews($offset, $limit, $groupId) request failed with $status")
            }
        }

    suspend fun getLocalNewsForPlace(
        entityId: String,
        offset: Int,
        limit: Int,
        params: Map<String, String> = emptyMap()
    ): FeedV7DataDTO =
        FeedV7Api
            .getEntityFeed(
                configurator.httpClient,
                entityType = FollowableEntityType.PLACE,
                entityId = entityId,
                relationship = FollowableRelationship.LOCAL,
                offset = offset,
                limit = limit,
                params = params
            )
            .run {
                if (status == HttpStatusCode.OK) {
                    // The data is returned as decoded, without prefixComponentKeys, so topic
                    // stories are not flattened into componentMap here.
                    call.body<FeedV7ResponseDTO>().data
                } else {
                    throw Exception("getLocalNewsForPlace($entityId, $offset, $limit) request failed with $status")
                }
            }

    /**
     * Get the story feed of an entity for the given relationship.
     */
    suspend fun getEntityStoryFeed(
        entityType: FollowableEntityType,
        entityId: String,
        relationship: FollowableRelationship,
        limit: Int,
        offset: Int = 0
    ): List<GroundCollectionFeedStoryDTO> =
        FeedV7Api
            .getEntityFeed(
                configurator.httpClient,
                entityType = entityType,
                entityId = entityId,
                relationship = relationship,
                offset = offset,
                limit = limit
            )
            .run {
                if (status == HttpStatusCode.OK) {
                    // Decodes a generic collection response and returns only data.items; the
                    // caller's offset and limit control paging.
                    call.body<GroundCollectionFeedResponseDTO<GroundCollectionFeedStoryDTO>>().data.items
                } else {
                    throw Exception(
                        "getEntityStoryFeed($entityType, $entityId, $relationship, $limit, $offset) " +
                            "request failed with $status"
                    )
                }
            }

    // Digest
    suspend fun getActiveDigest(skipCache: Boolean = false): DigestDTO =
        FeedV7Api.getActiveDigest(configurator.httpClient, skipCache).run {
            if (status == HttpStatusCode.OK) {
                call.body<DigestResponseDTO>().data
            } else {
                throw Exception("getActiveDigest($skipCache) request failed with $status")
            }
        }

    suspend fun getActiveDigestWidget(skipCache: Boolean = false): DigestWidgetDTO =
        FeedV7Api.getActiveDigestWidget(configurator.httpClient, skipCache).run {
            if (status == HttpStatusCode.OK) {
                call.body<DigestWidgetResponseDTO>().data
            } else {
                throw Exception("getActiveDigestWidget($skipCache) request failed with $status")
            }
        }

    suspend fun getDigest(digestId: String, skipCache: Boolean = false): DigestDTO =
        FeedV7Api.getDigest(configurator.httpClient, digestId, skipCache).run {
            if (status == HttpStatusCode.OK) {
                call.body<DigestResponseDTO>().data
            } else {
                throw Exception("getDigest($digestId, $skipCache) request failed with $status")
            }
        }

    suspend fun getDigestRelatedStories(digestId: String): DigestRelatedStoriesDTO =
        FeedV7Api.getDigestRelatedStories(configurator.httpClient, digestId).run {
            if (status == HttpStatusCode.OK) {
                // A 200 OK whose data has null relatedStories still throws, with a message that
                // differs from the one for a failed status.
                call.body<DigestRelatedStoriesResponseDTO>().data.relatedStories
                    ?: throw Exception("getDigestRelatedStories($digestId) returned no related stories")
            } else {
                throw Exception("getDigestRelatedStories($digestId) request failed with $status")
            }
        }
}
