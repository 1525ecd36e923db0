package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A group of coverage items that share one perspective; the ids are keys of the coverage map.
 */
@Serializable
data class StoryPerspectiveCoverageDTO(
    val id: String,
    val title: String,
    val coverageIds: List<String> = emptyList(),
)
