/*
 * Feed identifiers plus its InsetDTO list; decoding requires inserts, while missing identifier
 * fields default to null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedInsetsDTO(
    val id: String? = null,
    val displayName: String? = null,
    val feedId: String? = null,
    val feedType: String? = null,
    val inserts: List<InsetDTO>,
)
