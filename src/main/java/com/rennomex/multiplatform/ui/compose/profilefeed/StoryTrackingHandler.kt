/*
 * Adapts trackEvent into a per-story handler. The same content is captured at construction, and
 * its postHogParameters are sent with each story's id.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1.Content

internal class StoryTrackingHandler(
    private val trackEvent: (String, Map<String, Any>?) -> Unit,
    private val content: Content,
) : (StoryCardV1) -> Unit {
    /**
     * Parameters are read from content at call time, and the story itself adds only its id.
     */
    override fun invoke(story: StoryCardV1) = trackEvent(story.id, content.postHogParameters)
}
