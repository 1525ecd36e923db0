/*
 * Runs the given callback, suspends until the next frame, then jumps the lazy list to the given
 * item index and pixel offset.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.withFrameNanos

internal suspend fun androidx.compose.foundation.lazy.LazyListState.ScrollCoverageToItem(
    onBeforeScroll: () -> Unit, firstIndex: Int, scrollOffset: Int
) {
    onBeforeScroll()
    // Wait one frame before scrolling.
    withFrameNanos { }
    scrollToItem(firstIndex, scrollOffset)
}
