/*
 * Serializable outer wrapper whose data field carries the list of collections.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroundCollectionsResponseDTO(
    val data: GroundCollectionsDataDTO
)
