/*
 * A filter's description: an optional heading and body paragraphs, empty when absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageFilterDescriptionDTO(
    val heading: String? = null,
    val body: List<CoverageDescriptionBodyDTO> = emptyList(),
)
