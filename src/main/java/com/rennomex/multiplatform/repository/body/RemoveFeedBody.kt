/*
 * Serializable payload naming a feed by type, with feedId defaulting to null.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoveFeedBody(
    val feedType: String,
    val feedId: String? = null
)
