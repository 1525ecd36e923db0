/*
 * Renders one numbered story row of the briefing. For a given index it takes the story from
 * stories and draws it with Last24StoryCompose. The card and menu callbacks and the environment
 * are forwarded unchanged, and a row click is turned into the story's id.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing
import com.rennomex.multiplatform.ui.domain.briefing.Last24Story
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

class Last24ContentItemsIndexed3(
    private val stories: List<Last24Story>,
    private val onStoryClick: (String) -> Unit,
    private val onStoryCardClick: (StoryCardV1) -> Unit,
    private val onStoryMenu: (StoryCardV1) -> Unit,
    private val environment: MultiplatformEnvironment?,
    private val briefing: Last24Briefing
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val story = stories[index]
        // Rank is one-based, so index 0 shows rank 1. The divider shows on every row except the
        // last of briefing.stories: with three stories lastIndex is 2, so rows 0 and 1 get one and
        // row 2 does not.
        Last24StoryCompose(
            briefingRank = index + 1,
            story = story,
            onStoryClick = { onStoryClick(story.id) },
            onStoryCardClick = onStoryCardClick,
            onStoryMenu = onStoryMenu,
            environment = environment,
            showDivider = index < briefing.stories.lastIndex
        )
    }
}
