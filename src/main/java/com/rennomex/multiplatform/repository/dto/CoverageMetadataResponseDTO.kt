/*
 * Serializable wrapper holding coverage metadata under a single data property.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageMetadataResponseDTO(
    val data: CoverageMetadataDataDTO
)
