/*
 * Turns each page index from a flow into a scroll of the lazy list, which happens only when that
 * item is not already fully visible, and then reports the source at that index through the
 * selection callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyListState

import com.rennomex.multiplatform.ui.compose.utils.findFirstFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.compose.utils.findLastFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.dpToPx
import com.rennomex.multiplatform.ui.getScreenWidth
import com.rennomex.multiplatform.ui.viewmodel.UiStateSourceContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToSourceCollector(
    private val scope: CoroutineScope,
    private val content: UiStateSourceContent.Content,
    private val onSourceSelected: (Source) -> Unit,
    private val state: LazyListState
) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        scrollToPage(value)
    }

    /**
     * The scroll runs only for a page outside first..(lastFullyVisible - 1): if items 2 to 5 are
     * fully visible, page 5 scrolls and page 3 does not.
     */
    suspend fun scrollToPage(page: Int) {
        // Failures here are caught and dropped, so the selection below still runs.
        kotlin
            .runCatching {
                val visibleItemsRange =
                    (state.findFirstFullyVisibleItemIndex()..state.findLastFullyVisibleItemIndex() - 1)
                if (page > visibleItemsRange.last || visibleItemsRange.first > page) {
                    // For a screen width of 411 the offset is -dpToPx(170).
                    val offsetSourcesCount = getScreenWidth() - 71
                    val offset = -dpToPx(offsetSourcesCount / 2)
                    state.animateScrollToItem(page, offset)
                }
            }
        val source = content.items[page]
        onSourceSelected(source)
    }
}
