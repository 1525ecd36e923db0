package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Response container for search operations.
 */
@Serializable
data class SearchPlaceV7DataDTO(
    val places: List<SearchPlaceV7ItemDTO> = emptyList()
)
