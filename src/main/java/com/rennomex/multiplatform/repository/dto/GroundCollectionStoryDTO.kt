package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

// Story entry of a collection, parsed with kotlinx.serialization
@Serializable
data class GroundCollectionStoryDTO(
    val id: String,
    val headline: String
)
