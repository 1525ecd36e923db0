/*
 * Serializable filter option tied to a feed reference; a missing params field decodes as an empty
 * map.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7FilterDTO(
    val label: String,
    val selected: Boolean,
    val feedRef: FeedV7FeedRefDTO,
    val params: Map<String, String> = emptyMap(),
)
