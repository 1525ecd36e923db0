/*
 * Reads story route arguments from saved state: a missing storyId is reported to the error log and
 * returned as null, and absent analytics sources fall back to empty strings.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext
import com.rennomex.multiplatform.ui.posthog.storyPostHogContext
import unnamed.ErrorLog

fun SavedStateHandle.requireStoryId(): String? =
    get<String>("storyId") ?: run {
        ErrorLog.report("Missing required Story route argument: storyId")
        null
    }

/**
 * Calls requireStoryId again, so a missing id is reported once more.
 */
fun SavedStateHandle.requireStoryPostHogContext(): StoryPostHogContext =
    storyPostHogContext(
        requireStoryId().orEmpty(),
        get<String>("analyticsSource") ?: "",
        get<String>("analyticsSectionSource") ?: ""
    )
