/*
 * Runs a load-more callback when a lazy list or lazy grid scrolls near its end. Each variant
 * derives a true-or-false "near the end" value from the layout info and watches it through
 * snapshotFlow inside a LaunchedEffect. The flow emits only when that value changes, so the
 * callback runs once each time it turns true while enabled, not on every scroll frame.
 */
package com.rennomex.home.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

@Composable
fun LazyListState.OnBottomReached(
    buffer: Int = 0,
    enabled: Boolean = true,
    loadMore: () -> Unit
) {
    if (buffer < 0) {
        throw IllegalArgumentException(
            "Buffer cannot be negative, but was $buffer"
        )
    }
    val shouldLoadMore = remember {
        derivedStateOf {
            // With nothing visible, the list reports that the end has not been reached, so an
            // empty list does not ask for more.
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf false

            // Example: with 20 items and buffer 3, this turns true once the last visible index is
            // 16 or higher.
            lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
        }
    }
    // The running effect always calls the newest lambda without having to restart when the caller
    // passes a new one.
    val currentLoadMore = rememberUpdatedState(loadMore)

    // Keyed on the remembered state object and enabled, so the effect restarts when enabled changes
    // and is not restarted by scrolling.
    LaunchedEffect(shouldLoadMore, enabled) {
        snapshotFlow { shouldLoadMore.value }
            .collect {
                if (it && enabled) currentLoadMore.value()
            }
    }
}

@Composable
fun LazyGridState.OnBottomReached(
    buffer: Int = 0,
    enabled: Boolean = true,
    loadMore: () -> Unit
) {
    if (buffer < 0) {
        throw IllegalArgumentException(
            "Buffer cannot be negative, but was $buffer"
        )
    }
    val shouldLoadMore = remember {
        derivedStateOf {
            // Unlike the list version, a grid with nothing visible counts as having reached the
            // end, so an empty grid triggers a load.
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf true

            lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
        }
    }
    val currentLoadMore = rememberUpdatedState(loadMore)

    LaunchedEffect(shouldLoadMore, enabled) {
        snapshotFlow { shouldLoadMore.value }
            .collect {
                if (it && enabled) currentLoadMore.value()
            }
    }
}
