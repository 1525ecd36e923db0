/*
 * Keeps the scroll positions of lists and grids in one global map, so that a screen can return to
 * where it was after it leaves and re-enters the composition. Each remember function builds its
 * state from the map entry for its key when that entry was stored with the same compare key.
 * Otherwise it uses the given index and offset. A dispose hook writes the current position back
 * under the same key, overwriting any earlier entry. Entries stay until cleanPositions empties the
 * whole map.
 */
package com.rennomex.multiplatform.ui.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.flow.Flow
import unnamed.ScrollPosition

// Last scroll positions of lists and grids, kept by key after they leave the composition.
val savedPositions: MutableMap<String, ScrollPosition> = mutableMapOf()

@Composable
fun ScrollToTopOnEvent(state: LazyListState, flow: Flow<Unit>) {
    // The collection restarts when either the state or the flow instance changes, so events go to
    // the current list only.
    LaunchedEffect(state, flow) {
        flow.collect {
            ScrollToTopCollector(state).emit(it)
        }
    }
}

fun cleanPositions() = savedPositions.clear()

@Composable
fun rememberForeverLazyGridState(
    size: List<Any>? = null,
    key: String,
    keyForCompare: String = "",
    index: Int = 0,
    scrollOffset: Int = 0
): LazyGridState {
    // The list size, as text, is part of the saveable inputs, so a change in item count drops the
    // saved state and rebuilds it from the map. For example, a list going from 20 to 25 items gets
    // fresh state, and a null list gives the text "null".
    val state = rememberSaveable(
        key,
        keyForCompare,
        (size?.size).toString(),
        saver = LazyGridState.Saver
    ) { createGridState(key, keyForCompare, index, scrollOffset) }
    val firstVisibleItemIndex = state.firstVisibleItemIndex
    // Reading firstVisibleItemIndex during composition makes this effect restart whenever the
    // first visible item changes. The old effect's onDispose then records the position, so the map
    // follows scrolling and not only the final exit.
    DisposableEffect(key, firstVisibleItemIndex) {
        onDisposeGridState(state, key, keyForCompare, this)
    }
    return state
}

/**
 * For example, an entry saved with compare key "a" and requested with "b" is ignored, and the grid
 * starts at index and scrollOffset.
 */
internal fun createGridState(
    key: String,
    keyForCompare: String,
    index: Int,
    scrollOffset: Int
): LazyGridState = savedPositions[key]?.takeIf { it.compareKey == keyForCompare }?.let { saved ->
    LazyGridState(saved.index, saved.scrollOffset)
} ?: LazyGridState(index, scrollOffset)

/**
 * The callback reads the state only when it runs. It therefore stores the position at dispose
 * time, not the position at registration.
 */
internal fun onDisposeGridState(
    state: LazyGridState,
    key: String,
    keyForCompare: String,
    scope: DisposableEffectScope
) = scope.onDispose {
    val sI = state.firstVisibleItemIndex
    val sS = state.firstVisibleItemScrollOffset
    savedPositions[key] = ScrollPosition(keyForCompare, sI, sS)
}

@Composable
fun rememberForeverLazyListState(
    size: List<Any>? = null,
    key: String,
    keyForCompare: String = "",
    index: Int = 0,
    scrollOffset: Int = 0
): LazyListState {
    // This follows the same flow as rememberForeverLazyGridState, using list state and the list
    // saver.
    val state = rememberSaveable(
        key,
        keyForCompare,
        (size?.size).toString(),
        saver = LazyListState.Saver
    ) { createListState(key, keyForCompare, index, scrollOffset) }
    val firstVisibleItemIndex = state.firstVisibleItemIndex
    DisposableEffect(key, firstVisibleItemIndex) {
        onDisposeListState(state, key, keyForCompare, this)
    }
    return state
}

/**
 * Uses the same compare-key rule as createGridState.
 */
internal fun createListState(
    key: String,
    keyForCompare: String,
    index: Int,
    scrollOffset: Int
): LazyListState = savedPositions[key]?.takeIf { it.compareKey == keyForCompare }?.let { saved ->
    LazyListState(saved.index, saved.scrollOffset)
} ?: LazyListState(index, scrollOffset)

/**
 * Like onDisposeGridState, this reads the position when disposed and replaces the map entry for
 * the key.
 */
internal fun onDisposeListState(
    state: LazyListState,
    key: String,
    keyForCompare: String,
    scope: DisposableEffectScope
) = scope.onDispose {
    val sI = state.firstVisibleItemIndex
    val sS = state.firstVisibleItemScrollOffset
    savedPositions[key] = ScrollPosition(keyForCompare, sI, sS)
}
