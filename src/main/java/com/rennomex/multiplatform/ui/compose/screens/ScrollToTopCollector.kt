/*
 * Resets a list screen to its top each time a Unit flow emits: it clears the selection, jumps the
 * list to the first item, then fully expands the top app bar.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class ScrollToTopCollector<T>(
    private val listState: LazyListState,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val selectedId: MutableState<String?>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        scrollToTop(value)
    }

    private suspend fun scrollToTop(unused: Unit) {
        selectedId.value = null
        listState.scrollToItem(index = 0)
        // Zeroing both offsets after the jump returns the collapsing app bar to its unscrolled,
        // fully shown state.
        scrollBehavior.state.heightOffset = 0f
        scrollBehavior.state.contentOffset = 0f
    }
}
