/*
 * Serializable feed entry with an active flag; every field is required when decoded.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedOptionDTO(
    val feedId: String,
    val feedType: String,
    val active: Boolean,
    val name: String,
)
