package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.source.remove.listener.SourceActionResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Loads the sources and the story content concurrently; the content is awaited first
fun EventRoomViewModel.storyAndSourcesLoader(storyId: String): suspend CoroutineScope.() -> Pair<StoryContent, List<Source>> = {
    val sources = async { loadSourcesStage(storyId) }
    val content = async { loadContentStage(storyId) }
    content.await() to sources.await()
}

/**
 * Builds a block that reports the removed source to the listener by its name only.
 */
private fun removeSourceSuccessAction(
    listener: SourceActionResultListener,
    source: Source
): suspend CoroutineScope.() -> Unit = {
    listener.removalSourceSuccess(source.name)
}


/**
 * The cast throws ClassCastException for any exception that is not a GroundApiException, so only
 * API failures can reach the listener.
 */
private fun removeSourceErrorAction(
    listener: SourceActionResultListener,
    exception: Throwable
): suspend CoroutineScope.() -> Unit = {
    val apiException = exception as GroundApiException
    listener.errorSource(apiException.responseStatus, apiException.errorText)
}
