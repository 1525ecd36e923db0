/*
 * Serializable pairing of a heading with an ordered list of story ID strings.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestStoryGroupDTO(
    val heading: String,
    val storyIds: List<String>,
)
