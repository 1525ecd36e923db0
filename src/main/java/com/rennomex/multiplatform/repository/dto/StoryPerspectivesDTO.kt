/*
 * Serializable summary of a story's perspectives: a list of positions, a total source count and
 * coverage entries keyed by string.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * framing defaults to null, so input that omits it still decodes.
 */
@Serializable
data class StoryPerspectivesDTO (
    val title: String,
    val framing: String? = null,
    val totalSources: Long,
    val positions: List<StoryPerspectivePositionDTO>,
    val coverageMap: Map<String, CoverageItemDTO>,
)
