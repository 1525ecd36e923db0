/*
 * Serializable call-to-action with a required label and optional target fields.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7CtaDTO(
    val label: String,
    val uri: String? = null,
    val feedRef: FeedV7FeedRefDTO? = null,
    val params: Map<String, String> = emptyMap(),
)
