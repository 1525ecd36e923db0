/*
 * Serializable page of coverage items, with a separate Long count alongside.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoveragePageDTO(
    val coverage: List<CoverageItemDTO>,
    val coverageCount: Long
)
