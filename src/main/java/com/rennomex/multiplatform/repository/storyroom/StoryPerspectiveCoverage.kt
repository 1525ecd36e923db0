/*
 * Holds a titled group of coverage ids as one immutable value with value-based equality.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryPerspectiveCoverage(
    val id: String,
    val title: String,
    val coverageIds: List<String>,
)
