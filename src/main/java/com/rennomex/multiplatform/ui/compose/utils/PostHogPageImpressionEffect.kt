/*
 * Fires an impression callback for a page, using a PageImpressionVisitTracker that is resumed and
 * paused with the lifecycle. Each resume bumps a counter and marks the page visible. The launched
 * effect reruns whenever the key, readiness, visibility or counter changes, and asks the tracker
 * whether to report.
 */
package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.LifecycleResumeEffect

/**
 * Invokes [onImpression] once per resumed visit of a page, and again when [pageKey] changes.
 */
@Composable
fun PostHogPageImpressionEffect(
    pageKey: Any?,
    ready: Boolean = true,
    onImpression: () -> Unit,
) {
    // The latest lambda is called, so passing a new onImpression does not restart the effect.
    val currentOnImpression by rememberUpdatedState(onImpression)
    val tracker = remember { PageImpressionVisitTracker() }
    var isVisible by remember { mutableStateOf(false) }
    var resumeCount by remember { mutableIntStateOf(0) }

    LifecycleResumeEffect(Unit) {
        tracker.resume()
        resumeCount++
        isVisible = true

        onPauseOrDispose {
            tracker.pause()
            isVisible = false
        }
    }

    LaunchedEffect(pageKey, ready, isVisible, resumeCount) {
        if (tracker.shouldTrack(pageKey, ready)) {
            currentOnImpression()
        }
    }
}
