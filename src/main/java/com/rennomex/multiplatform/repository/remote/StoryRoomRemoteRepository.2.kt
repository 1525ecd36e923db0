package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.StoryRoomErrorResponseDTO
import com.rennomex.multiplatform.repository.exception.StoryRoomApiException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Returns normally on any 2xx status and throws StoryRoomApiException otherwise, so callers only
 * need to handle the exception path.
 */
suspend fun HttpResponse.requireStoryRoomSuccess(resource: String) {
    if (status.isSuccess()) return
    // A missing or unreadable error body falls back to the generic message below
    val error = runCatching {
        call.body<StoryRoomErrorResponseDTO>().error
    }.getOrNull()
    // The fallback message keeps the resource name and HTTP status, e.g. "Story room summary
    // request failed: HTTP 404".
    throw StoryRoomApiException(
        statusCode = status.value,
        errorCode = error?.code,
        details = error?.details,
        message = error?.message ?: "Story room $resource request failed: HTTP ${status.value}"
    )
}
