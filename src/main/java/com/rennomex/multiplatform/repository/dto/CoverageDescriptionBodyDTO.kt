/*
 * One paragraph of a description, with formatted spans that default to empty when omitted.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageDescriptionBodyDTO(
    val text: String,
    val iconType: String? = null,
    val formatting: List<CoverageDescriptionFormattingDTO> = emptyList(),
)
