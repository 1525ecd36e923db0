/*
 * Fetches story-room data over HTTP for one story id and turns failed responses into exceptions.
 * Each method gets a client from the configurator and calls the matching StoryRoomApi function. It
 * then checks the status with requireStoryRoomSuccess and only afterwards decodes the body,
 * unwrapping its data envelope. The follow and track-open calls return nothing and only check the
 * status. The extension function at the bottom is shared by all six methods.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.StoryRoomApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.StoryPerspectivesDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomPerspectivesResponseDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomRelatedStoriesDataDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomRelatedStoriesResponseDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomStoryDataDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomStoryResponseDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomSummaryDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomSummaryResponseDTO
import io.ktor.client.call.body
import com.rennomex.multiplatform.repository.dto.StoryRoomErrorResponseDTO
import com.rennomex.multiplatform.repository.exception.StoryRoomApiException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * getHttpClient is called on every request, so the configurator alone decides whether clients are
 * reused.
 */
class StoryRoomRemoteRepository(
    private val httpClientConfigurator: HttpClientConfigurator,
) : StoryRoomRemoteSource {
    override suspend fun getStory(storyId: String): StoryRoomStoryDataDTO {
        val response = StoryRoomApi.getStory(
            httpClient = httpClientConfigurator.getHttpClient(),
            storyId = storyId,
        )
        // The status check must come before decoding, so an error payload is never parsed as a
        // story response.
        response.requireStoryRoomSuccess("story")
        return response.body<StoryRoomStoryResponseDTO>().data
    }

    override suspend fun getSummary(storyId: String): StoryRoomSummaryDTO {
        val response = StoryRoomApi.getSummary(
            httpClient = httpClientConfigurator.getHttpClient(),
            storyId = storyId,
        )
        response.requireStoryRoomSuccess("summary")
        // Unwraps two levels: the envelope's data, then its summary field.
        return response.body<StoryRoomSummaryResponseDTO>().data.summary
    }

    override suspend fun getPerspectives(storyId: String): StoryPerspectivesDTO? {
        val response = StoryRoomApi.getPerspectives(
            httpClient = httpClientConfigurator.getHttpClient(),
            storyId = storyId,
        )
        response.requireStoryRoomSuccess("perspectives")
        // The result is nullable, so a successful response can still yield null perspectives
        // instead of an exception.
        return response.body<StoryRoomPerspectivesResponseDTO>().data.perspectives
    }

    override suspend fun getRelatedStories(storyId: String): StoryRoomRelatedStoriesDataDTO {
        val response = StoryRoomApi.getRelatedStories(
            httpClient = httpClientConfigurator.getHttpClient(),
            storyId = storyId,
        )
        response.requireStoryRoomSuccess("related stories")
        return response.body<StoryRoomRelatedStoriesResponseDTO>().data
    }

    override suspend fun setStoryFollowed(
        storyId: String,
        followed: Boolean,
    ) {
        val response = StoryRoomApi.setStoryFollowed(
            httpClient = httpClientConfigurator.getHttpClient(),
            storyId = storyId,
            followed = followed,
        )
        // The label only shapes the fallback error message, e.g. followed = false with HTTP 500
        // gives "Story room unsave story request failed: HTTP 500".
        response.requireStoryRoomSuccess(if (followed) "save story" else "unsave story")
    }

    override suspend fun trackOpen(storyId: String) {
        val response = StoryRoomApi.trackOpen(
            httpClient = httpClientConfigurator.getHttpClient(),
            storyId = storyId,
        )
        response.requireStoryRoomSuccess("track open")
    }
}

/**
 * Returns normally for any 2xx status; otherwise it throws StoryRoomApiException with the status
 * code and whatever code, details and message the error body supplied.
 */
suspend fun HttpResponse.requireStoryRoomSuccess(resource: String) {
    if (status.isSuccess()) return
    // A missing or unreadable error body falls back to the generic message below
    val error = runCatching {
        call.body<StoryRoomErrorResponseDTO>().error
    }.getOrNull()
    // With no parsed error, code and details stay null and a 404 for "summary" gives "Story room
    // summary request failed: HTTP 404".
    throw StoryRoomApiException(
        statusCode = status.value,
        errorCode = error?.code,
        details = error?.details,
        message = error?.message ?: "Story room $resource request failed: HTTP ${status.value}"
    )
}
