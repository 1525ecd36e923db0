/*
 * Serializable pair of optional strings; any field missing from input decodes to null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InsetCustomFeedDTO(
    val economy: String? = null,
    val foreignPolicy: String? = null
)
