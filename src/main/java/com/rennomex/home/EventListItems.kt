/*
 * Adds one lazy-grid item per entry of a mixed list, taking each item's span from SwitchSpan and
 * choosing its content by runtime type. A Story becomes a carousel story card, a BlindspotSwitch
 * becomes a switch item, and any other entry yields a cell that draws nothing.
 */
package com.rennomex.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.rennomex.eventlist.compose.BlindspotStoryCardWithCarousel
import com.rennomex.eventlist.compose.BlindspotSwitchUiItem
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.storylist.Story

internal class EventListItems(
    private val list: List<Any>,
    private val fragment: BlindspotFragment
): (LazyGridScope)->Unit{
    override fun invoke(grid: LazyGridScope) {
        addItems(grid)
    }

    private fun addItems(grid: LazyGridScope){
        // With a null key the grid identifies items by position, so inserting or removing entries
        // moves remembered item state onto neighbouring indices.
        grid.items(
            list.size,
            key = null,
            span = { index: Int -> SwitchSpan(this, index, list[index]) },
            // every item shares the same (null) content type
            contentType = { index: Int -> list[index]; null }
        ) { index: Int ->
            val item = list[index]
            if (item is Story) {
                // The fragment supplies the environment and also receives the card's actions,
                // while section and entry point are fixed labels.
                BlindspotStoryCardWithCarousel(
                    item = item,
                    position = index,
                    environment = fragment.environment,
                    actions = fragment,
                    section = "Blindspot",
                    entryPoint = "List"
                )
            } else if (item is BlindspotSwitch) {
                BlindspotSwitchUiItem(item = item)

            }
        }
    }
}
