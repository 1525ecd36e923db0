package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A reference to a feed: its family (top, collection, entity or custom) and the keys that family needs.
 */
@Serializable
data class FeedV7FeedRefDTO(
    val family: String,
    val edition: String? = null,
    val collectionKey: String? = null,
    val entityType: String? = null,
    val entityId: String? = null,
    val relationship: String? = null,
    val customKey: String? = null,
)
