/*
 * Collects unit events and, for each one, jumps the given list to its first item with zero offset,
 * without animation.
 */
package com.rennomex.multiplatform.ui.extensions

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToTopCollector(private val state: LazyListState) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = state.scrollToItem(0, 0)
}
