/*
 * Bundles one position's labels, heading, coverage groups and description copy, plus a quote that
 * may be absent.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryPerspectivePosition(
    val id: String,
    val positionLabel: String,
    val heading: String,
    val coverageLabel: String,
    val perspectiveCoverage: List<StoryPerspectiveCoverage>,
    val description: List<StoryRoomCopy>,
    val quote: StoryPerspectiveQuote?,
)
