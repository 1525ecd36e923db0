/*
 * Serializable digest copy; decoding requires body, while a missing heading defaults to null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestCopyDTO(
    val heading: String? = null,
    val body: List<DigestBodyDTO>
)
