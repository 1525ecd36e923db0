package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

// Image of a collection story; only the URL is required
@Serializable
data class GroundCollectionImageDTO(
    val imageUrl: String,
    val isPlaceholder: Boolean? = null,
    val width: Double? = null,
    val height: Double? = null
)
