/*
 * Asks the story repository whether the given content has new stories, logs the answer, then hands
 * it to ApplyStoryUpdate on the main context.
 */
package com.rennomex.interest.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class StoryUpdateCheck(
    private val viewModel: IssuesViewModel,
    private val type: String,
    private val id: String,
) {
    suspend fun invoke(scope: CoroutineScope) {
            val hasUpdates =
                viewModel.storyRepository.updateStories(
                    type,
                    id,
                    viewModel.feed.feedUrl,
                    0,
                )
            viewModel.logger.logEvent("Content with type=$type and $id has updates=$hasUpdates")

            // The timer calls in ApplyStoryUpdate run on the main context, and only after the
            // repository call finishes.
            withContext(viewModel.coroutineScopeProvider.main.coroutineContext) {
                ApplyStoryUpdate(hasUpdates, viewModel, type, id).invoke()
            }
    }
}
