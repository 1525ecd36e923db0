/*
 * Serializable body with an id and two flags, where isPrimary falls back to false when a caller or
 * decoded input leaves it out.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class LocationsSettingsEditionBody(
    val id: String,
    val isFollowed: Boolean,
    val isPrimary: Boolean = false
)
