/*
 * Remembers where a lazy list was scrolled before a summary expanded, so that collapsing it can
 * return there. toggleExpanded reads the expansion flag before and after running the supplied
 * toggle and acts only when the flag changed. On expand it saves the position; on collapse it
 * restores that position and then clears it. The Saver keeps the position across state saving as a
 * two-number list.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.listSaver

class StorySummaryExpansionScrollState(
    var positionBeforeExpansion: ScrollPosition? = null,
) {
    companion object {
        /**
         * With no saved position the list is empty, and restore treats any size other than two as
         * no position. So index 3 with offset 40 saves as [3, 40] and restores as
         * ScrollPosition(3, 40).
         */
        val Saver =
            listSaver<StorySummaryExpansionScrollState, Any?>(
                save = { state ->
                    state.positionBeforeExpansion
                        ?.let { listOf(it.index, it.offset) }
                        .orEmpty()
                },
                restore = { list ->
                    StorySummaryExpansionScrollState(
                        positionBeforeExpansion =
                            if (list.size == 2) {
                                ScrollPosition(
                                    index = (list[0] as Number).toInt(),
                                    offset = (list[1] as Number).toInt(),
                                )
                            } else {
                                null
                            },
                    )
                },
            )
    }

    fun toggleExpanded(
        listState: LazyListState,
        isExpanded: () -> Boolean,
        toggleExpanded: () -> Unit,
    ) {
        // The position is captured before the toggle runs, so it reflects the list as it was when
        // expansion began.
        val wasExpanded = isExpanded()
        val currentPosition =
            ScrollPosition(
                index = listState.firstVisibleItemIndex,
                offset = listState.firstVisibleItemScrollOffset,
            )

        toggleExpanded()

        // If the toggle left the flag unchanged, the saved position is kept as it is.
        if (isExpanded() == wasExpanded) {
            return
        }

        // Collapsing restores the scroll position saved when the summary was expanded
        if (wasExpanded) {
            positionBeforeExpansion?.let { position ->
                listState.requestScrollToItem(position.index, position.offset)
            }
            positionBeforeExpansion = null
        } else {
            positionBeforeExpansion = currentPosition
        }
    }

    data class ScrollPosition(
        val index: Int,
        val offset: Int,
    ) {
        override fun toString(): String = "Position(index=$index, offset=$offset)"
    }
}
