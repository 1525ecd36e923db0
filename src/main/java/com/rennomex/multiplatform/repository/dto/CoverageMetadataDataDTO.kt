/*
 * Serializable wrapper that nests CoverageMetadataDTO under a single required metadata key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageMetadataDataDTO(
    val metadata: CoverageMetadataDTO,
)
