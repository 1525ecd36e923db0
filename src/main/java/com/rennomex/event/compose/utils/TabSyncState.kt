/*
 * Keeps a tab row and a lazy list in step and is used through destructuring as (selected index,
 * select callback, list state). The callback maps a tab through syncedIndices to a list item, then
 * scrolls there on coroutineScope, animated or instant depending on smoothScroll.
 */
package com.rennomex.event.compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Stable
class TabSyncState(
    var selectedTabIndex: Int,
    var lazyListState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val syncedIndices: List<Int>,
    private val smoothScroll: Boolean
) {
    operator fun component1(): Int = selectedTabIndex

    /**
     * Throws for any index at or past syncedIndices.size. Otherwise it stores the index before
     * launching, and the coroutine reads the stored value.
     */
    operator fun component2(): (Int) -> Unit = {
        if (it > syncedIndices.size - 1)
            throw IllegalArgumentException(
                "The selected tab's index is out of the bounds of the syncedIndices list provided. Either add an index to syncedIndices that " +
                        "corresponds to an item to your lazy list, or remove your excessive tab"
            )
        selectedTabIndex = it
        coroutineScope.launch {
            val totalIndicesCount = lazyListState.layoutInfo.totalItemsCount
            val h = syncedIndices[selectedTabIndex]
            // dp.value is the plain number, so the offsets are pixels. With 10 items, item 7 gets
            // -400, item 8 gets 0 and every other item gets -8.
            val offset = when(h){
                totalIndicesCount - 3 -> (-400).dp.value.toInt()
                totalIndicesCount- 2 -> (0).dp.value.toInt()
                else -> (-8).dp.value.toInt()
            }


            if (smoothScroll) {
                lazyListState.animateScrollToItem(
                    //index of the respective composable
                    index = h,
                    scrollOffset= offset
                    )
            } else {
                lazyListState.scrollToItem(
                    //index of the respective composable
                    index = h,
                    scrollOffset = offset
                )
            }
        }
    }

    operator fun component3(): LazyListState = lazyListState
}
