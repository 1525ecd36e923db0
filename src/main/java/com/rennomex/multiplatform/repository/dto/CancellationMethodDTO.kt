/*
 * Serializable cancellation method and URL, each defaulting to null when omitted.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class CancellationMethodDTO(
    val method: String? = null,
    val url: String? = null
)
