@file:JvmName("FeedStoryMenuDialogStateKt")

package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

/**
 * Returns null when useV1Menu is false, so callers must treat null as "no V1 menu" rather than an
 * error; the legacy StoryMenu case is never built here.
 */
internal fun createFeedStoryMenuDialogState(
    storyCard: StoryCardV1,
    useV1Menu: Boolean,
    includeAnalysis: Boolean = true,
): FeedStoryMenuDialogState? =
    if (useV1Menu) {
        FeedStoryMenuDialogState.StoryMenuV1(
            story = storyCard,
            includeAnalysis = includeAnalysis,
        )
    } else {
        null
    }
