package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * DTO: response envelope.
 * Wraps one digest payload in `{ "data": { … } }`.
 */
@Serializable
data class DigestResponseDTO(
    val data: DigestDTO,
)
