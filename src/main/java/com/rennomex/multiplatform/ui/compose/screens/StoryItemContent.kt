/*
 * Renders one lazy-list row by index: it looks up the story, wraps both callbacks in
 * StoryIdCallback and StoryIndexCallback, and passes them with the environment's image loader to
 * StoryCardV1Compose.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardV1Compose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

internal class StoryItemContent(
    private val stories: List<StoryCardV1>,
    private val environment: MultiplatformEnvironment?,
    private val onStoryClick: (String) -> Unit,
    private val onStoryWithIndex: (StoryCardV1) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val story = stories[index]
        // A null environment gives a null loader, and null is also passed on as the environment.
        val imageLoader = environment?.imageLoader
        // remember keeps the same wrapper across recompositions until onStoryClick changes.
        val stableOnClick: (StoryCardV1) -> Unit = remember(onStoryClick) { StoryIdCallback(onStoryClick) }
        // Also keyed on index, because the wrapper writes that index into every story it forwards.
        val stableOnStoryWithIndex: (StoryCardV1) -> Unit =
            remember(onStoryWithIndex, index) { StoryIndexCallback(onStoryWithIndex, index) }

        StoryCardV1Compose(
            story = story,
            onClick = stableOnClick,
            onStoryWithIndex = stableOnStoryWithIndex,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            imageLoader = imageLoader,
            environment = environment,
        )
    }
}
