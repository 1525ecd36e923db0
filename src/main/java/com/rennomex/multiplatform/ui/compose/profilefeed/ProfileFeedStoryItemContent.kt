/*
 * Builds the item-rendering lambda for a list of story cards. The returned lambda is called with
 * an index, reads that story from items, and passes it to StoryCardV1Compose with padding, the
 * image loader and the environment. Tracking goes through StoryTrackingHandler and clicks through
 * StoryIdCallback.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardV1Compose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1.Content

internal fun ProfileFeedStoryItemContent(
    items: List<StoryCardV1>,
    trackEvent: (String, Map<String, Any>?) -> Unit,
    content: Content,
    onClick: (String) -> Unit,
    imageLoader: ImageLoader,
    environment: MultiplatformEnvironment?,
): @Composable (LazyItemScope.(index: Int) -> Unit) {
    return {
        // An index outside items throws IndexOutOfBoundsException here.
        val item = items[it]
        // The handler is kept across recompositions and rebuilt only when trackEvent or content
        // changes, so the card receives the same instance while inputs are equal.
        val storyTrackingHandler = remember(trackEvent, content) { StoryTrackingHandler(trackEvent, content) }
        // The callback is rebuilt only when onClick changes.
        val storySelectionHandler = remember(onClick) { StoryIdCallback(onClick) }
        StoryCardV1Compose(
            item,
            storyTrackingHandler,
            storySelectionHandler,
            Modifier.padding(horizontal = 16.dp),
            imageLoader,
            environment,
        )
    }
}
