package com.rennomex.home

import androidx.compose.foundation.lazy.grid.LazyGridState

/** End-of-grid detector: true once the last visible item is within [threshold] items of the last item; true when nothing is visible. */
class LazyGridEndReached(
    private val gridState: LazyGridState,
    private val threshold: Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Unlike the list detector, an empty or not yet laid out grid counts as reached.
        val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return true
        return lastVisible.index >= gridState.layoutInfo.totalItemsCount - 1 - threshold
    }
}
