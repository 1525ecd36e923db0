/*
 * Describes a story room summary as serializable sections, with the expand flag and two strings
 * always required and the content sections optional.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomSummaryDTO(
    val canExpand: Boolean,
    val coreFact: StoryRoomCopyDTO? = null,
    val stakes: StoryRoomCopyDTO? = null,
    val mediaFraming: List<StoryRoomCopyDTO> = emptyList(),
    val digDeeper: StoryRoomCopyDTO? = null,
    val timeline: StoryRoomTimelineDTO? = null,
    val summaryBy: String,
    val feedbackLink: String,
)
