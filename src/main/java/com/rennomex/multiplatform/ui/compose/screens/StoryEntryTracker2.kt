/*
 * Reports story entries: each call passes the slug to track together with parameters that
 * storyEntryPostHogParameters builds anew from the fixed section.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters

private data class StoryEntryTracker2(
    private val track: (String, Map<String, Any>) -> Unit,
    private val section: UnifiedFeedSection,
) : (String) -> Unit {
    override fun invoke(slug: String) {
        track(slug, storyEntryPostHogParameters(section))
    }
}
