/*
 * Serializable profile record with no defaults, so decoding fails if any field is absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileDTO(
    val id: String,
    val name: String,
    val description: String,
    val icon: String,
    val availableSince: String
)
