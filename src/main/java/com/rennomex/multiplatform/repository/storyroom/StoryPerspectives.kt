/*
 * Gathers a title, optional framing, a source count, the positions and a string-keyed map of
 * coverage items into one value.
 */
package com.rennomex.multiplatform.repository.storyroom

import com.rennomex.multiplatform.repository.storycoverage.CoverageItem

data class StoryPerspectives(
    val title: String,
    val framing: String?,
    val totalSources: Long,
    val positions: List<StoryPerspectivePosition>,
    val coverageMap: Map<String, CoverageItem>,
)
