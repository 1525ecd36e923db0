/*
 * Loads related stories on the given dispatcher, then, back on the caller's context, stores them
 * as items and runs the post-load actions.
 */
package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.story.StoryContent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun EventRoomViewModel.launchRelatedStories(
    dispatcher: CoroutineContext,
    content: StoryContent
) {
    // A null load result returns early, so items stay unchanged and the post-load actions do not
    // run.
    val relatedStories = withContext(dispatcher) {
        loadRelatedStories(content)
    }?.takeIf {
        // Abort if the coroutine was cancelled while loading
        coroutineContext.ensureActive()
        true
    } ?: return

    items = relatedStories
    processPostLoadActions()
}
