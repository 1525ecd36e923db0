package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One coverage filter as the server describes it; id is its API value.
 */
@Serializable
data class CoverageFilterDTO(
    val label: String,
    val description: CoverageFilterDescriptionDTO,
    val locked: Boolean,
    val applicable: Boolean,
    val visible: Boolean,
    val sourceCount: Double,
    val id: String,
    val params: CoverageFilterParamsDTO? = null,
)
