/*
 * Handles a tap on a feed section: it reports the section id to onSelect first, then, only when
 * shouldScroll is true, launches a coroutine in scope that scrolls listState to index.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private data class SectionClickAction(
    val section: UnifiedFeedSection,
    val onSelect: (String) -> Unit,
    val listState: LazyListState,
    val scope: kotlinx.coroutines.CoroutineScope,
    val index: Int,
    val shouldScroll: Boolean,
) {
    fun onClick() {
        onSelect(section.id)
        if (shouldScroll) {
            // The launch returns at once, so onClick never suspends; scrollToItemAction runs later
            // on the given scope.
            scope.launch {
                scrollToItemAction(listState, index)
            }
        }
    }
}
