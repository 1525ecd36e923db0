/*
 * Records a view event for the story in the story repository. Failures other than cancellation are
 * only logged, so only cancellation reaches the caller.
 */
package com.rennomex.multiplatform.ui.viewmodel

import java.util.concurrent.CancellationException

internal suspend fun markStoryViewedLambda(
    model: StoryScreenV1ViewModel,
    story: String
) {
    try {
        model.storyRepository.viewEvent(story)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        model.logger.logError(
            e,
            "Marking Story Room story viewed locally failed for $story"
        )
    }
}
