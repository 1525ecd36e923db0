package com.rennomex.home

import androidx.compose.foundation.lazy.LazyListState

/** End-of-list detector: true once the last visible item is within [threshold] items of the last item; false when nothing is visible. */
class LazyListEndReached(
    private val listState: LazyListState,
    private val threshold: Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
        // With 20 items and threshold 3, true from index 16 onward; a negative bound on short
        // lists makes any visible item count.
        return lastVisible.index >= listState.layoutInfo.totalItemsCount - 1 - threshold
    }
}
