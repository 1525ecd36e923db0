package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

// Top-level response wrapping the collection data
@Serializable
data class GroundCollectionResponseDTO(
    val data: GroundCollectionDataDTO
)
