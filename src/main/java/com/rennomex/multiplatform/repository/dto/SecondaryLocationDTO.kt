/*
 * Serializable id-and-name pair that SecondaryLocationDataDTO nests as its added or removed
 * location.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryLocationDTO(
    val id: String,
    val name: String,
)
