package com.rennomex.multiplatform.ui.brimelio

/**
 * Properties for the feed overflow menu click BrimeLio event.
 * overflowMenuType uses [FeedBrimeLioOverflowMenuType] (save, unsave, share, copy, change_entities_visibility, feedback, delete, overflow_menu).
 * surface uses [FeedBrimeLioSurface].
 */
data class FeedOverflowMenuClickBrimeLioProperties(
    val storyId: String?,
    val surface: String,
    val overflowMenuType: String,
)
