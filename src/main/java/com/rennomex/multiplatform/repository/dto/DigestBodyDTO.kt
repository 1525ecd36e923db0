/*
 * Serializable digest body text; iconType and formatting may be omitted from input, decoding to
 * null and an empty list.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestBodyDTO(
    val text: String,
    val iconType: String? = null,
    val formatting: List<DigestFormattingDTO> = emptyList(),
)
