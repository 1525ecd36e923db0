/*
 * Builds a lazy-list item key by passing the index and the story at that index to keyOf.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

internal class StoryItemKey(
    private val keyOf: (Int, StoryCardV1) -> Any,
    private val stories: List<StoryCardV1>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyOf(index, stories[index])
    }
}
