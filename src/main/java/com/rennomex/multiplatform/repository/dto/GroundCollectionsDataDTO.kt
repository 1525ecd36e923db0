/*
 * Serializable holder for the collection list, nested as the response's data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroundCollectionsDataDTO(
    val collections: List<GroundCollectionDTO>
)
