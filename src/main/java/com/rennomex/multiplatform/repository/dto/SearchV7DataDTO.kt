/*
 * Models a search payload: a prioritized result type string plus four lists of result items.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Only prioritizedResultType is required when decoding; any missing list decodes as empty.
 */
@Serializable
data class SearchV7DataDTO(
    val prioritizedResultType: String,
    val interestResults: List<SearchV7ItemDTO> = emptyList(),
    val storyResults: List<SearchV7ItemDTO> = emptyList(),
    val feedResults: List<SearchV7ItemDTO> = emptyList(),
    val internalPageResults: List<SearchV7ItemDTO> = emptyList(),
)
