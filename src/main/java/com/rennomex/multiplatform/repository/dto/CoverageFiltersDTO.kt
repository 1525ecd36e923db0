package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * DTO holding the main and extended coverage filters.
 */
@Serializable
data class CoverageFiltersDTO(
    val main: List<CoverageFilterDTO>,
    val extended: List<CoverageFilterDTO> = emptyList()
)
