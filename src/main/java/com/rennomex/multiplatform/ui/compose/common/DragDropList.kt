/*
 * Renders composable items in a lazy column whose rows can be reordered by long-pressing and
 * dragging. Drag events from the column go to a ReorderableListState, which holds the lazy list
 * state and the move callback and reports the dragged row's index and displacement. Each row reads
 * that state to shift and tint itself while it is dragged. During a drag, an overscroll value from
 * the state starts one scroll coroutine at a time. The helpers at the end map absolute indices to
 * visible item info and move elements within a mutable list.
 */
package com.rennomex.multiplatform.ui.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun DragDropList(
    list: List<ComposableItem>,
    onMove: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A coroutine scope to smoothly scroll the lazy column during drag-n-drop.
    val scope = rememberCoroutineScope()
    // Holds the running auto-scroll coroutine so that a new scroll starts only after the previous
    // one has finished or been cancelled.
    var dragJob by remember { mutableStateOf<Job?>(null) }
    val reorderableListState = rememberReorderableListState(onMove = onMove)
    val state = reorderableListState.lazyListState

    LazyColumn(
        state = state,
        modifier = modifier
            .pointerFilter()
            .pointerInput("Drag1") {
                // Dragging starts only after a long press, so short swipes are left to the
                // column's own scrolling.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset -> reorderableListState.onDragStart(offset) },
                    onDragEnd = { reorderableListState.onDragInterrupted() },
                    onDragCancel = { reorderableListState.onDragInterrupted() },
                    onDrag = { change, offset ->
                        change.consume()
                        reorderableListState.onDrag(offset)
                        if (dragJob?.isActive == true) {
                            // Skip scroll if job is already running.
                            return@detectDragGesturesAfterLongPress
                        }
                        val overscrollOffset = reorderableListState.checkForOverScroll()
                        if (overscrollOffset != 0f) {
                            // Launches the scroll if list is currently overscrolling.
                            dragJob = scope.launch {
                                // The job stays active until scrollBy returns, and drag events
                                // skip new launches until then.
                                reorderableListState.lazyListState.scrollBy(overscrollOffset)
                            }
                        } else {
                            // Cancel the running scroll, if any.
                            dragJob?.cancel()
                        }
                    },
                )
            },
    ) {
        populateItems(list, reorderableListState, this)
    }
}

@Composable
fun rememberReorderableListState(
    state: LazyListState = rememberLazyListState(),
    onMove: (fromIndex: Int, toIndex: Int) -> Unit,
): ReorderableListState {
    // No keys are passed, so the state object, and the onMove captured in it, stay those of the
    // first composition.
    return remember { ReorderableListState(state, onMove) }
}

private fun populateItems(
    list: List<ComposableItem>,
    reorderableListState: ReorderableListState,
    scope: LazyListScope,
) {
    scope.itemsIndexed(list) { index, item ->
        // Make the dragged item stand out
        Column(
            modifier = Modifier
                .composed {
                    // Only the row at currentIndexOfDraggedItem is shifted by elementDisplacement.
                    // A null displacement, or any other row, gives translationY 0.
                    val itemOffset =
                        if (reorderableListState.currentIndexOfDraggedItem == index) {
                            reorderableListState.elementDisplacement
                        } else {
                            null
                        }
                    Modifier.graphicsLayer {
                        translationY = itemOffset ?: 0f
                    }
                }
                .then(
                    if (reorderableListState.currentIndexOfDraggedItem == index) {
                        Modifier.background(
                            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.6f)
                        )
                    } else {
                        Modifier.background(Color.Transparent)
                    }
                )
                .fillMaxWidth()
        ) {
            item.content()
        }
    }
}

/**
 * Bottom edge of the item in list-layout coordinates: an offset of 100 and a size of 40 give 140.
 */
val LazyListItemInfo.offsetEnd: Int
    get() = this.offset + this.size

/**
 * Subtracts the first visible index to map an absolute index to its position among the visible
 * items. If the first visible index is 5, index 7 reads entry 2. An index outside the visible
 * range yields null. The call to first() needs at least one visible item.
 */
fun LazyListState.getVisibleItemInfoFor(absoluteIndex: Int): LazyListItemInfo? {
    return this.layoutInfo.visibleItemsInfo.getOrNull(
        absoluteIndex - this.layoutInfo.visibleItemsInfo.first().index
    )
}

/**
 * Places the element so it ends at index to. In [a,b,c,d], moving 1 to 3 removes b to give
 * [a,c,d], then inserts it at 3 to give [a,c,d,b].
 */
fun <T> MutableList<T>.move(from: Int, to: Int) {
    if (from == to) return
    val element = this.removeAt(from)
    this.add(to, element)
}
