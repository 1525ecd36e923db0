package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.FollowableErrorResponseDTO
import com.rennomex.multiplatform.repository.exception.FollowableApiException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend inline fun HttpResponse.requireFollowableSuccess(operation: String) {
    if (status.isSuccess()) {
        return
    }

    // A body that fails to parse as the error DTO yields null, so the original HTTP failure is
    // still what gets thrown.
    val errorResponse = runCatching {
        body<FollowableErrorResponseDTO>().error
    }.getOrNull()

    throw FollowableApiException(
        statusCode = status.value,
        code = errorResponse?.code,
        details = errorResponse?.details,
        message = errorResponse?.message
            ?: "Followable $operation request failed: HTTP ${status.value}",
    )
}
