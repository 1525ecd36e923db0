/*
 * Decodes a search response whose results arrive as a list under searchResults.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponseDTO(
    val searchResults: List<SearchItemDTO>
)
