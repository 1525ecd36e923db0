/*
 * Starts open tracking and local view marking as two separate coroutines in the given scope, so
 * neither waits on the other.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchStoryTrackingLambda(
    scope: CoroutineScope,
    model: StoryScreenV1ViewModel,
    story: String
) {
    scope.launch {
        trackStoryOpenLambda(model, story)
    }
    scope.launch {
        markStoryViewedLambda(model, story)
    }
}
