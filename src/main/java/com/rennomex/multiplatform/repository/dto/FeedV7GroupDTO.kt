/*
 * Serializable holder of a group's id and label, both required strings.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7GroupDTO(
    val id: String,
    val label: String,
)
