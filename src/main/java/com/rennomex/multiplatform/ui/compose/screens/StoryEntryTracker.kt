/*
 * Binds a feed section to a two-argument tracking callback, giving a one-argument tracker: each
 * event name is sent with the section's storyEntryPostHogParameters, computed again on every call.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters

private class StoryEntryTracker(
    private val onTrack: (String, Map<String, Any>) -> Unit,
    val section: UnifiedFeedSection,
) : Function1<String, Unit> {
    override fun invoke(eventName: String) {
        this.onTrack(
            eventName,
            this.section.storyEntryPostHogParameters()
        )
    }
}
