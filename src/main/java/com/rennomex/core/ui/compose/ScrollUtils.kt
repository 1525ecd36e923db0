/*
 * Creates a LazyListState whose scroll position survives both saved-state restoration and the
 * composable leaving composition. rememberSaveable covers restoration, while a process-wide
 * in-memory map is written when the composable is disposed and read when a new state is created.
 */
package com.rennomex.core.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import unnamed.ScrollPosition

/**
 * Lives for the whole process rather than any composition; entries are keyed by the caller's key
 * and overwritten, never removed.
 */
private val scrollPositions = mutableMapOf<String, ScrollPosition>()

/**
 * This will remember the scroll offset of the list.
 */
@Composable
fun rememberForeverLazyListState(
    list: List<Any?>?,
    key: String,
    tag: String = "",
    initialIndex: Int = 0,
    initialOffset: Int = 0
): LazyListState {
    val lazyListState =
        rememberSaveable(
            key = key,
            saver = LazyListState.Saver
        ) {
            // Runs only when rememberSaveable has nothing saved for this key; a stored entry is
            // used only if its tag matches, e.g. stored tag "feed" with index 12 and offset 40
            // restores there for tag "feed", while any other tag falls back to the initial values.
            var index = initialIndex
            var offset = initialOffset
            scrollPositions[key]
                ?.takeIf { it.compareKey == tag }
                ?.let { scrollPosition ->
                    index = scrollPosition.index
                    offset = scrollPosition.scrollOffset
                }
            LazyListState(
                firstVisibleItemIndex = index,
                firstVisibleItemScrollOffset = offset
            )
        }

    // On leaving composition or a key change, stores the last visible index and offset with the
    // tag so a later call can restore them.
    DisposableEffect(key, Unit) {
        onDispose {
            scrollPositions[key] = ScrollPosition(
                compareKey = tag,
                index = lazyListState.firstVisibleItemIndex,
                scrollOffset = lazyListState.firstVisibleItemScrollOffset
            )
        }
    }

    return lazyListState
}
