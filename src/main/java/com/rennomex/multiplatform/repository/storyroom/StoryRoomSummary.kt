/*
 * Summary parts: coreFact, stakes, digDeeper and timeline may each be null, and mediaFraming is a
 * list that may be empty.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomSummary(
    val canExpand: Boolean,
    val coreFact: StoryRoomCopy?,
    val stakes: StoryRoomCopy?,
    val mediaFraming: List<StoryRoomCopy>,
    val digDeeper: StoryRoomCopy?,
    val timeline: StoryRoomTimeline?,
    val summaryBy: String,
    val feedbackLink: String,
)
