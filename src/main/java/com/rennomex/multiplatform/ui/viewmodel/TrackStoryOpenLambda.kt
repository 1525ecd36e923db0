/*
 * Reports a story open to the story room repository. Any failure other than cancellation is logged
 * and swallowed, so it cannot fail the calling coroutine.
 */
package com.rennomex.multiplatform.ui.viewmodel

import java.util.concurrent.CancellationException

internal suspend fun trackStoryOpenLambda(
    model: StoryScreenV1ViewModel,
    story: String
) {
    try {
        model.storyRoomRepository.trackOpen(story)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        model.logger.logError(
            e,
            "Tracking Story Room open failed for $story"
        )
    }
}
