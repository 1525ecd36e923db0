package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The creator of an alternative media item (a podcast or video channel).
 */
@Serializable
data class CreatorDTO(
    val id: String,
    val name: String,
    val dek: String,
    val thumbnail: String,
    val factuality: String? = null,
    val bias: String? = null,
    val owners: List<OwnerDTO> = emptyList(),
)
