/*
 * Serializable wrapper that sends a list of edition bodies under one editions field.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class LocationsSettingsEditionsBody(
    val editions: List<LocationsSettingsEditionBody>
)
