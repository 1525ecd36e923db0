/*
 * Serializable metadata pairing a filters object with a total source count, both required.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageMetadataDTO(
    val filters: CoverageFiltersDTO,
    val totalSourceCount: Double,
)
