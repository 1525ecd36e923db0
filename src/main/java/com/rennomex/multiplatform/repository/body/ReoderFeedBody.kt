/*
 * Serializable payload with a feed type, an optional feedId and a required orderIndex.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class ReoderFeedBody(
    val feedType: String,
    val feedId: String? = null,
    val orderIndex: Int
)
