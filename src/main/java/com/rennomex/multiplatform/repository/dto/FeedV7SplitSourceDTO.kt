/*
 * Serializable source record that pairs a required name with a required nested image icon.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7SplitSourceDTO(
    val srcIcon: FeedV7ImageDTO,
    val name: String,
)
