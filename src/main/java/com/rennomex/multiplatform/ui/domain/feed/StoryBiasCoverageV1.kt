/*
 * Coverage statement for a story, with icon type and optional badge.
 */
package com.rennomex.multiplatform.ui.domain.feed

data class StoryBiasCoverageV1(
    val iconType: String,
    val statement: String,
    val badge: StoryCoverageBadge? = null
)
