/*
 * Acts as a click handler for one page of a source pager: invoking it launches a coroutine that
 * either selects this page's source or brings the page into view. If the pager already shows this
 * page, onSelect receives a DefaultSourceAction built from the source, the item's sortOder and its
 * filters. Otherwise the pager animates to the page and an analytics event naming the source is
 * logged.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.pager.PagerState
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.core.ui.extensions.getDisplayedPage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.EventRoomPremiumSourcesItem
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchSourceSelection(
    private val scope: CoroutineScope,
    private val state: PagerState,
    private val page: Int,
    private val onSelect: (SourceAction) -> Unit,
    private val source: Source,
    private val item: EventRoomPremiumSourcesItem,
    private val logger: MultiplatformLogger?,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (state.getDisplayedPage() == page) {
                // Each filter is turned into its field and name joined by an underscore, so field
                // "a" with name "b" gives "a_b".
                onSelect.invoke(
                    SourceAction.DefaultSourceAction(
                        source = source,
                        item.sortOder,
                        item.filters.map { filter -> filter.field + "_" + filter.name },
                    ),
                )
            } else {
                // This suspends until the scroll ends, so the event is logged only after the
                // animation, and nothing is logged when logger is null.
                state.animateScrollToPage(page)
                logger?.logAmplitudeEvent(
                    "EvRoom-SelectSource",
                    hashMapOf(
                        "Name" to source.name,
                        "Sort" to "",
                    ).toImmutableMap(),
                )
            }
        }
    }
}
