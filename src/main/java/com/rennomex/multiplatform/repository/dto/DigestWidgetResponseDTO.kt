/*
 * Wraps one DigestWidgetDTO under a required "data" JSON key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class DigestWidgetResponseDTO(
    val data: DigestWidgetDTO,
)
