/*
 * Groups StoryCardV1 cards under a single heading in an immutable list.
 */
package com.rennomex.multiplatform.ui.domain.briefing

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import kotlinx.collections.immutable.ImmutableList

data class Last24RelatedStoryGroup(
    val heading: String,
    val stories: ImmutableList<StoryCardV1>,
)
