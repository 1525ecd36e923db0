package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

/**
 * One seen record of a story impression: each id paired with its type.
 */
@Serializable
data class Impression(
    val sourceId: String,
    val sourceType: String,
    val targetId: String,
    val targetType: String
)
