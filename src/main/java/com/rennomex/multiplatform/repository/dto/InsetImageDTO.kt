/*
 * Serializable image reference: a missing URL decodes to null, missing width or height to 0.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InsetImageDTO(
    val imageUrl: String? = null,
    val width: Int? = 0,
    val height: Int? = 0
)
