package com.rennomex.multiplatform.ui.posthog

/**
 * Shared context for story-scoped PostHog events.
 *
 * @property storyId Id of the story.
 * @property source Logical tab from [StoryAnalyticsTab].
 * @property sectionSource Section where the interaction occurred.
 */
data class StoryPostHogContext(
    val storyId: String,
    val source: String,
    val sectionSource: String,
)
