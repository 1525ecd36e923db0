/*
 * Decodes trending searches, reading the JSON interests array into the searchResults property.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchTrendingResponseDTO(
    @SerialName("interests")
    val searchResults: List<SearchInterestDTO>
)
