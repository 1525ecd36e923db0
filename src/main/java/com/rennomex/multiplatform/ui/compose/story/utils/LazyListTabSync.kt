package com.rennomex.multiplatform.ui.compose.story.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.rennomex.event.compose.utils.TabSyncState

/**
 * Keeps a tab row and a list in step: tab i stands for list row syncedIndices[i], for the first
 * [size] tabs. The selected tab follows the scroll: the last synced row at or above the first
 * visible row, or the last tab once the list can scroll no further.
 */
@Composable
fun lazyListTabSync(
    syncedIndices: List<Int>,
    size: Int = syncedIndices.size,
    smoothScroll: Boolean = true,
    lazyListState: LazyListState = rememberLazyListState(),
): TabSyncState {
    val scope = rememberCoroutineScope()
    val indices = syncedIndices.take(size)
    val state = remember(lazyListState, indices, smoothScroll) {
        TabSyncState(0, lazyListState, scope, indices, smoothScroll)
    }
    val visibleTab by remember(lazyListState, indices) {
        derivedStateOf {
            if (indices.isNotEmpty() && !lazyListState.canScrollForward && lazyListState.canScrollBackward) {
                indices.lastIndex
            } else {
                indices.indexOfLast { it <= lazyListState.firstVisibleItemIndex }.coerceAtLeast(0)
            }
        }
    }
    state.selectedTabIndex = visibleTab
    return state
}
