/*
 * Serializable payload listing secondary locations as plain strings; addedLocation and
 * removedLocation default to null, so decoding accepts input without those keys.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryLocationDataDTO(
    val secondaryLocations: List<String>,
    val addedLocation: SecondaryLocationDTO? = null,
    val removedLocation: SecondaryLocationDTO? = null,
)
