/*
 * Wraps the source and publisher endpoints of SourceApi and turns each HTTP response into a Kotlin
 * result. Each method makes one SourceApi call with the configurator's shared client, checks the
 * status, and then decodes the body, returns true, logs and returns null, or throws. Failures are
 * handled differently per method: profile, story sources, changed-bias, changeBias and
 * unblockSource return null, while the publisher feed, blocked list and reportContent throw.
 * blockSource mixes both. The methods keep no state between calls and can be called in any order.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.SourceApi
import com.rennomex.multiplatform.repository.body.BlockErrorBody
import com.rennomex.multiplatform.repository.body.ReportContentBody
import com.rennomex.multiplatform.repository.body.SourceBiasBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.BlockedResponseDTO
import com.rennomex.multiplatform.repository.dto.ChangedBiasSourceDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedResponseDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.dto.PublisherProfileDTO
import com.rennomex.multiplatform.repository.dto.PublisherProfileResponseDTO
import com.rennomex.multiplatform.repository.dto.StorySourceDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

import unnamed.ChangedBiasRequestLogger
import unnamed.RequestFailureDetailLogger
import unnamed.RequestFailureLogger

/**
 * Reads httpClientConfigurator.httpClient on every call rather than keeping its own copy, so each
 * request uses whatever client the configurator holds at that moment.
 */
class SourceRemoteRepository(
    private val httpClientConfigurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger
) {

    /**
     * Null has two meanings here: a non-2xx status, or a successful response whose publisher field
     * is itself null.
     */
    suspend fun getPublisherProfileV7(publisherId: String): PublisherProfileDTO? {
        val response = SourceApi.getPublisherProfileV7(httpClientConfigurator.httpClient, publisherId)

        if (!response.status.isSuccess()) {
            RequestFailureLogger.log("getPublisherProfileV7(", publisherId, ") request failed")
            return null
        }

        return response.body<PublisherProfileResponseDTO>().publisher
    }

    /**
     * Failure throws a plain Exception rather than returning null. For example, publisherId "abc"
     * with limit 20 and offset 40 gives the message "getPublisherStoryFeedV7(abc, 20, 40) request
     * failed".
     */
    suspend fun getPublisherStoryFeedV7(publisherId: String, limit: Int, offset: Int): List<GroundCollectionFeedStoryDTO>? {
        val response = SourceApi.getPublisherFeedV7(httpClientConfigurator.httpClient, publisherId, limit, offset)

        if (!response.status.isSuccess()) {
            throw Exception("getPublisherStoryFeedV7($publisherId, $limit, $offset) request failed")
        }

        // The generic wrapper is unwrapped twice: first to data, then to items.
        val feed = response.body<GroundCollectionFeedResponseDTO<GroundCollectionFeedStoryDTO>>().data
        return feed.items
    }

    suspend fun getStorySources(storyId: String, useCache: String?): List<StorySourceDTO>? {
        // Headers are built fresh for each call. x-sources-cache is added only when useCache is
        // non-null, and Cache-Control is always sent.
        val headers = mutableMapOf<String, String>()
        useCache?.let { headers.put("x-sources-cache", useCache) }
        headers.put("Cache-Control", "no-cache")
        val response = SourceApi.getStorySources(httpClientConfigurator.httpClient, storyId, headers)

        // Only exactly 200 counts as success here, unlike the isSuccess checks elsewhere, so a 204
        // response returns null.
        if (response.status != HttpStatusCode.OK) {
            RequestFailureDetailLogger.log("loadSourcesForStory(", storyId, ", ", useCache, ") failed")
            return null
        }

        // Decoded as a nullable list, so a successful response can still yield null.
        return response.body<List<StorySourceDTO>?>()
    }

    /**
     * There is no null path: callers get the decoded DTO or an exception.
     */
    suspend fun getBlockedSources(): BlockedResponseDTO {
        val response = SourceApi.getBlockedSources(httpClientConfigurator.httpClient)

        if (!response.status.isSuccess()) {
            throw Exception("getBlockedSources() request failed")
        }

        return response.body<BlockedResponseDTO>()
    }

    /**
     * limit and offset are passed straight through for paging, and failure yields null after
     * logging.
     */
    suspend fun getChangedBiasSources(limit: Int, offset: Int): List<ChangedBiasSourceDTO>? {
        val response = SourceApi.getChangedBiasSources(
            httpClient = httpClientConfigurator.httpClient,
            limit = limit,
            offset = offset
        )

        if (!response.status.isSuccess()) {
            ChangedBiasRequestLogger.log("getChangedBiasSources(", limit, offset)
            return null
        }

        return response.body<List<ChangedBiasSourceDTO>>()
    }

    /**
     * Returns true or throws and never returns false. A 503 status, for example, produces
     * "reportContent request failed with status 503".
     */
    suspend fun reportContent(reportContentBody: ReportContentBody) : Boolean {
        val response = SourceApi.reportContent(
            httpClient = httpClientConfigurator.httpClient,
            body = reportContentBody
        )

        if (!response.status.isSuccess()) {
            throw Exception("reportContent request failed with status ${response.status.value}")
        }

        return true
    }

    /**
     * The result is true on success or null on failure; false is never produced.
     */
    suspend fun changeBias(sourceBiasBody: SourceBiasBody): Boolean? {
        val response = SourceApi.changeSourceBias(
            httpClient = httpClientConfigurator.httpClient,
            body = sourceBiasBody
        )

        if (response.status.isSuccess()) return true

        RequestFailureLogger.log("changeBias(", sourceBiasBody, ") request failed")
        return null
    }

    /**
     * Same true-or-null shape as changeBias.
     */
    suspend fun unblockSource(sourceId: String): Boolean? {
        val response = SourceApi.unblockSource(
            httpClient = httpClientConfigurator.httpClient,
            sourceId = sourceId
        )

        if (response.status.isSuccess()) return true

        RequestFailureLogger.log("blockSource(", sourceId, ") request failed")

        return null
    }

    /**
     * There are three outcomes: true for 2xx, GroundApiException for 4xx, and null for any other
     * status.
     */
    suspend fun blockSource(sourceId: String): Boolean? {
        val response = SourceApi.blockSource(
            httpClient = httpClientConfigurator.httpClient,
            sourceId = sourceId
        )

        if (response.status.isSuccess()) return true

        // 4xx => parse the error body and throw typed exception
        if (response.status.value in 400..499) {
            // A 4xx body must decode as BlockErrorBody. If it doesn't, body() throws its own
            // decoding error instead of GroundApiException. For example, a 409 becomes
            // GroundApiException with responseStatus 409.
            val errorBody = response.body<BlockErrorBody>()
            throw GroundApiException(
                errorCode = errorBody.errorCode,
                errorText = errorBody.error,
                responseStatus = response.status.value
            )
        }

        // 5xx or other statuses
        RequestFailureLogger.log("blockSource(", sourceId, ") request failed")

        // 1xx, 3xx and 5xx statuses reach this line.
        return null
    }

}
