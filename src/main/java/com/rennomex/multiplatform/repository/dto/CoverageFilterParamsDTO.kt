package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * DTO for coverage filter parameters.
 *
 * @property filters List of filters
 * @property sort Sort field or null
 */
@Serializable
data class CoverageFilterParamsDTO(
    val filters: List<String> = emptyList(),
    val sort: String? = null
)
