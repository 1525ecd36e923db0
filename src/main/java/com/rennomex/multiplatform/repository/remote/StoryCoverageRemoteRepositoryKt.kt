package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.StoryCoverageErrorResponseDTO
import com.rennomex.multiplatform.repository.exception.StoryCoverageApiException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Throws [StoryCoverageApiException] if this response indicates failure, parsing the error
 * envelope for details; a body that cannot be parsed still surfaces as an error via the status alone.
 */
internal suspend fun HttpResponse.checkSuccess() {
    // A success returns without reading the body, leaving it for the caller to decode.
    if (status.isSuccess()) return
    // Any failure decoding the error envelope yields null, so code and details stay null and only
    // the status is reported.
    val apiError = runCatching { body<StoryCoverageErrorResponseDTO>().error }.getOrNull()
    throw StoryCoverageApiException(
        statusCode = status.value,
        errorCode = apiError?.code,
        details = apiError?.details,
        // Guard against an envelope whose `error` object is present but whose `message` is
        // null/absent — fall back to the status so a failure never produces a null message.
        message = apiError?.message ?: "Story coverage request failed: HTTP ${status.value}"
    )
}
