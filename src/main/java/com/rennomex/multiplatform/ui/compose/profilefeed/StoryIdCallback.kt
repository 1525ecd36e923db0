/*
 * Adapts a callback that takes a story id into one that takes a StoryCardV1, forwarding only
 * story.id.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

internal class StoryIdCallback(private val onClick: (String) -> Unit) : (StoryCardV1) -> Unit {
    override fun invoke(story: StoryCardV1): Unit = onClick(story.id)
}
