/*
 * Serializable edition setting with a follow flag; input may omit isPrimary, which then reads
 * false.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationsSettingsEditionDTO(
    val id: String,
    val label: String,
    val isFollowed: Boolean,
    val isPrimary: Boolean = false,
)
