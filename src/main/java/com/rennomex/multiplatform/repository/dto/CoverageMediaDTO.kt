/*
 * Serializable media record: an image URL is required, while the placeholder flag and dimensions
 * default to null when absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverageMediaDTO(
    val imageUrl: String,
    val isPlaceholder: Boolean? = null,
    val width: Double? = null,
    val height: Double? = null,
)
