/*
 * Gives every item the content type null after reading the story at that index.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

internal class StoryItemContentType(
    private val stories: List<StoryCardV1>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        stories[index]
        return null
    }
}
