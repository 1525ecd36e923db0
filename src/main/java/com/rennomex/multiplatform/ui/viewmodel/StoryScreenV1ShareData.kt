/*
 * Holds what is needed to share one story: its id, headline, URL and an optional image.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext

data class StoryScreenV1ShareData(
    val storyId: String,
    val headline: String,
    val shareUrl: String,
    val imageUrl: String?,
    val analyticsContext: StoryPostHogContext? = null,
)
