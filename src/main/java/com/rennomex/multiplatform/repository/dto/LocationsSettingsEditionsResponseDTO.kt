package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Response wrapper for editions data.
 */
@Serializable
data class LocationsSettingsEditionsResponseDTO(
    val data: LocationsSettingsEditionsDataDTO,
)
