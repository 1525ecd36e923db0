/*
 * Fires a callback when a lazy list or lazy grid is scrolled to its end, or to within a given
 * number of items of it. Each composable derives an at-bottom flag from the state's layout info
 * through isBottomReached. It turns that flag into a flow with snapshotFlow inside a
 * LaunchedEffect and passes each value to a collector, which calls the latest callback while
 * enabled is true.
 */
package com.rennomex.multiplatform.ui.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

@Composable
public fun LazyListState.OnBottomReached(
    buffer: Int = 0,
    enabled: Boolean = true,
    onReached: () -> Unit,
) {
    require(buffer >= 0) { "Buffer cannot be negative, but was $buffer" }

    // Held as updated state so the running effect reads the newest enabled flag and callback
    // without being restarted when they change.
    val enabledState = rememberUpdatedState(enabled)
    val onReachedState = rememberUpdatedState(onReached)
    // Keyed only on the scroll state; snapshotFlow emits only when this flag changes value, so
    // onReached runs once per arrival at the bottom rather than on every scroll frame.
    val atBottom = remember(this) { derivedStateOf { isListAtBottom(buffer) } }
    LaunchedEffect(atBottom) {
        snapshotFlow { atBottom.value }
            .collect(ListBottomReachedCollector(enabledState, onReachedState))
    }
}

@Composable
public fun LazyGridState.OnBottomReached(
    buffer: Int = 0,
    enabled: Boolean = true,
    onReached: () -> Unit,
) {
    require(buffer >= 0) { "Buffer cannot be negative, but was $buffer" }

    val enabledState = rememberUpdatedState(enabled)
    val onReachedState = rememberUpdatedState(onReached)
    val atBottom = remember(this) { derivedStateOf { isGridAtBottom(buffer) } }
    LaunchedEffect(atBottom) {
        snapshotFlow { atBottom.value }
            .collect(GridBottomReachedCollector(enabledState, onReachedState))
    }
}

private fun LazyListState.isListAtBottom(buffer: Int): Boolean {
    // An empty viewport never counts as being at the bottom.
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    return isBottomReached(
        canScrollForward = canScrollForward,
        lastVisibleItemIndex = lastVisibleItem.index,
        totalItemsCount = layoutInfo.totalItemsCount,
        buffer = buffer,
    )
}

private fun LazyGridState.isGridAtBottom(buffer: Int): Boolean {
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    return isBottomReached(
        canScrollForward = canScrollForward,
        lastVisibleItemIndex = lastVisibleItem.index,
        totalItemsCount = layoutInfo.totalItemsCount,
        buffer = buffer,
    )
}

public fun isBottomReached(
    canScrollForward: Boolean,
    lastVisibleItemIndex: Int,
    totalItemsCount: Int,
    buffer: Int,
): Boolean {
    // No items, or a negative last index, never count as the bottom.
    if (totalItemsCount <= 0 || lastVisibleItemIndex < 0) return false
    // Without a buffer the bottom counts as reached only once scrolling forward is no longer possible.
    return if (buffer == 0) {
        !canScrollForward
    } else {
        // Example: with 20 items and a buffer of 3 the threshold is 16, so this is true once the
        // last visible index is 16 or more, even while forward scrolling is still possible.
        lastVisibleItemIndex >= (totalItemsCount - 1 - buffer)
    }
}
