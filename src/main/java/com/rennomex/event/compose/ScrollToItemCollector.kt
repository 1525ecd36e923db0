/*
 * Collects a flow of item indices and, for each, animates the lazy list so that item sits roughly
 * centred. It skips the scroll when the item is already fully visible, and runCatching swallows
 * any exception from the visibility lookup or the animation.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.lazy.LazyListState

import com.rennomex.core.ui.dpToPx
import com.rennomex.multiplatform.ui.compose.utils.findFirstFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.compose.utils.findLastFullyVisibleItemIndex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import vc.ucic.helper.ScreenHelper

class ScrollToItemCollector(
    private val scope: CoroutineScope,
    private val state: LazyListState
) : FlowCollector<Int> {

    private suspend fun scrollToVisibleItem(itemIndex: Int) {
        runCatching {
            // The range stops one before the last fully visible index, so the last fully visible
            // item still scrolls; with fully visible items 3..7, index 7 scrolls and index 5 does
            // not.
            if (itemIndex !in (state.findFirstFullyVisibleItemIndex()..(state.findLastFullyVisibleItemIndex() - 1))) {
                // Negative offset places the 71dp selected item in the middle of the screen
                val offset = -dpToPx((ScreenHelper.getScreenWidthDpNoContext() - 71) / 2)
                state.animateScrollToItem(itemIndex, offset)
            }
        }
    }

    override suspend fun emit(value: Int) {
        scrollToVisibleItem(value)
    }
}
