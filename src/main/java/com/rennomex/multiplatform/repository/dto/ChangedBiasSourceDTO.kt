package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Defaults let bias, originalBias and icon be absent when decoding; they become null.
 */
@Serializable
data class ChangedBiasSourceDTO(
    val id: String,
    val name: String,
    val icon: String? = null,
    val interestId: String,
    val bias: String? = null, // The new bias value
    val originalBias: String? = null // The original bias value
)
