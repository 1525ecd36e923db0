/*
 * Turns an id callback into a story callback: invoke delegates to onStoryClick, which forwards
 * only the story's id.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

internal class StoryIdCallback(
    private val callback: (String) -> Unit,
) : (StoryCardV1) -> Unit {
    override fun invoke(story: StoryCardV1) {
        onStoryClick(story)
    }

    fun onStoryClick(story: StoryCardV1) {
        callback(story.id)
    }
}
