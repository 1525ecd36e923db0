package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One position taken on a story, with the coverage that takes it.
 */
@Serializable
data class StoryPerspectivePositionDTO(
    val id: String,
    val positionLabel: String,
    val heading: String,
    val coverageLabel: String,
    val perspectiveCoverage: List<StoryPerspectiveCoverageDTO> = emptyList(),
    val description: List<StoryRoomCopyDTO> = emptyList(),
    val quote: StoryPerspectiveQuoteDTO? = null,
)
