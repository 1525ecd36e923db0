/*
 * Renders one related-story row of a lazy list. For a given index it takes the card from items and
 * draws it with FeedCardV1Compose, using fixed padding and the environment's image loader when an
 * environment is present. Callbacks are narrowed before they are forwarded: story and topic clicks
 * pass only the id, and indexing passes a copy of the card stamped with its list position.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1Compose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

class Last24Content4ItemsIndexed3(
    private val items: List<StoryCardV1>,
    private val environment: MultiplatformEnvironment?,
    private val onStoryCardClick: (String) -> Unit,
    private val onStoryIndexed: (StoryCardV1) -> Unit,
    private val onTopicClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // items[index] throws if the index is outside the list, so indices must come from this
        // same list.
        val story = items[index]
        FeedCardV1Compose(
            story = story,
            onStoryClick = { onStoryCardClick(it.id) },
            onStoryIndexed = { onStoryIndexed(it.copy(index = index)) },
            onTopicClick = { topic -> onTopicClick(topic.id) },
            null,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            imageLoader = environment?.imageLoader,
            environment = environment
        )
    }
}
