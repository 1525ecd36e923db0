/*
 * Collects item indices from a flow and scrolls the list to each one that is not already fully in
 * view. The scroll is animated, and its negative offset is derived from the screen width.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.lazy.LazyListState
import com.rennomex.multiplatform.ui.compose.utils.findFirstFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.compose.utils.findLastFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.dpToPx
import com.rennomex.multiplatform.ui.getScreenWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ScrollToItemCollector(
    private val scope: CoroutineScope,
    private val state: LazyListState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        scrollToItem(value)
    }

    private suspend fun scrollToItem(index: Int) {
        // Any failure while measuring or scrolling is caught and dropped, so one bad index does
        // not end collection.
        runCatching {
            val visibleItemRange =
                (state.findFirstFullyVisibleItemIndex()..state.findLastFullyVisibleItemIndex() - 1)
            if (index !in visibleItemRange) {
                state.animateScrollToItem(
                    index = index,
                    scrollOffset =
                        (
                            -dpToPx((getScreenWidth() - 71) / 2)
                        ),
                )
            }
        }
    }
}
