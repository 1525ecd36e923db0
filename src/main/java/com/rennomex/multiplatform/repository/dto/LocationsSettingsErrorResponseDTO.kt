/*
 * Decodes an error body whose one required error field holds a LocationsSettingsErrorDTO.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable data class LocationsSettingsErrorResponseDTO(val error: LocationsSettingsErrorDTO)
