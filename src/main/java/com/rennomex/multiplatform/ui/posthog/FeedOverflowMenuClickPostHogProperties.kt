package com.rennomex.multiplatform.ui.posthog

/**
 * Properties for the feed overflow menu click PostHog event.
 * overflowMenuType uses [FeedPostHogOverflowMenuType] (save, unsave, share, copy, change_entities_visibility, feedback, delete, overflow_menu).
 * surface uses [FeedPostHogSurface].
 */
data class FeedOverflowMenuClickPostHogProperties(
    val storyId: String?,
    val surface: String,
    val overflowMenuType: String,
)
