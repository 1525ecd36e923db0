package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Error DTO for API error responses.
 */
@Serializable
data class LocationsSettingsErrorDTO(
    val code: String,
    val message: String,
    val details: JsonObject? = null,
)
