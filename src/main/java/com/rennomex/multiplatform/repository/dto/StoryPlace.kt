/*
 * Serializable label paired with an interest identifier, both of which must be present when
 * decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryPlace (
    val label: String,
    val interestId: String,
)
