package com.rennomex.multiplatform.ui.brimelio

/**
 * Shared context for story-scoped BrimeLio events.
 *
 * @property storyId Id of the story.
 * @property source Logical tab from [StoryAnalyticsTab].
 * @property sectionSource Section where the interaction occurred.
 */
data class StoryBrimeLioContext(
    val storyId: String,
    val source: String,
    val sectionSource: String,
)
