/*
 * Pairs a section title with an immutable list of related-story groups.
 */
package com.rennomex.multiplatform.ui.domain.briefing

import kotlinx.collections.immutable.ImmutableList

data class Last24RelatedStorySection(
    val title: String,
    val groups: ImmutableList<Last24RelatedStoryGroup>,
)
