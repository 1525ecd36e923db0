package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.LocationsSettingsErrorResponseDTO
import com.rennomex.multiplatform.repository.exception.LocationsSettingsApiException

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Returns normally on any 2xx status and otherwise always throws, so callers can treat a normal
 * return as success.
 */
internal suspend fun HttpResponse.requireLocationsSettingsSuccess(resource: String) {
    if (status.isSuccess()) return

    // The error body is optional; a body that cannot be read falls back to the generic message.
    val server = runCatching { body<LocationsSettingsErrorResponseDTO>().error }.getOrNull()
    // The HTTP status is always kept, even when the server sent no readable error body.
    throw LocationsSettingsApiException(
        statusCode = status.value,
        code = server?.code,
        details = server?.details,
        message = server?.message ?: "Locations settings $resource request failed: HTTP ${status.value}",
    )
}
