/*
 * Loads story properties on the given dispatcher and, if a non-null result arrives while the
 * coroutine is still active, publishes it to three holders before running the post-load actions.
 */
package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.story.StoryContent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun EventRoomViewModel.launchStoryProperties(
    dispatcher: CoroutineContext,
    content: StoryContent
) {
    // A null result returns early, before any holder is updated.
    val storyProperties = withContext(dispatcher) {
        loadStoryProperties(content)
    }?.takeIf {
        // Abort if the coroutine was cancelled while loading
        coroutineContext.ensureActive()
        true
    } ?: return

    this.storyProperties = storyProperties
    _propertiesState.value = storyProperties
    storyPropertiesLiveData.value = storyProperties
    processPostLoadActions()
}
