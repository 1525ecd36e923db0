package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Data wrapper containing list of editions.
 */
@Serializable
data class LocationsSettingsEditionsDataDTO(
    val editions: List<LocationsSettingsEditionDTO>,
)
