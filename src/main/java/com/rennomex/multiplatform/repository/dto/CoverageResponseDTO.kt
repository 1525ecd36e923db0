/*
 * Serializable wrapper holding one coverage page under a data property.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageResponseDTO(
    val data: CoveragePageDTO
)
