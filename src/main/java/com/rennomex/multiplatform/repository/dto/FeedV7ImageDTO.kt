/*
 * Serializable image reference where only imageUrl is required; a missing placeholder flag decodes
 * as false and missing sizes as null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7ImageDTO(
    val imageUrl: String,
    val isPlaceholder: Boolean = false,
    val width: Double? = null,
    val height: Double? = null,
)
