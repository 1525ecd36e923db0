/*
 * Shows an event's story content as a switch row above a lazily scrolled list, or a loading screen
 * while there are no items. StoryContentList gets the selected tab, a tab-selection callback and a
 * shared LazyListState from lazyListTabSync. The switch and the LazyColumn both use these, so
 * picking a story part drives the same list the user scrolls. addStoryItems maps each item to its
 * composable by runtime type and passes down the actions, logger and environment. Summary and
 * breakdown rows also get scroll callbacks that launch on the composition's coroutine scope
 * against that same list state.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.rennomex.core.ui.dpToPx
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.compose.utils.lazyListTabSync
import com.rennomex.event.model.EventRoomMoreEventsItem
import com.rennomex.event.model.EventRoomPremiumSourcesItem
import com.rennomex.event.model.StoryBreakdownUiItem
import com.rennomex.event.model.StoryPerspectiveUiItem
import com.rennomex.event.model.StoryRecomendedCoverageUiItem
import com.rennomex.event.model.StorySummaryItem
import com.rennomex.event.model.StoryToolbarPlaceholderUiItem
import com.rennomex.event.viewmodel.UiStateEventContent
import com.rennomex.eventlist.listener.StoryPartSelectionListener
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.utils.StringProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller supplies the NestedScrollConnection, so the list's scroll deltas are offered to that
 * connection before and after the list consumes them, letting an enclosing layout react to this
 * list's scrolling.
 */
@Composable
fun StoryContentList(
    content: UiStateEventContent.Content,
    nestedScrollConnection: NestedScrollConnection,
    multiplatformEnvironment: MultiplatformEnvironment,
    multiplatformLogger: MultiplatformLogger,
    eventActions: EventActions,
    eventRoomActions: EventRoomActions,
    storyActions: StoryActions,
    interestActions: InterestActions,
    stringProvider: StringProvider,
    openSupportingInformation: (String) -> Unit,
) {
    // The switch, divider and list are built only when there is at least one item, so
    // lazyListTabSync is never given zero tabs; an empty list shows LoadingScreen instead.
    if (content.items.isNotEmpty()) {
        // The scope is tied to this composition, so scroll jobs launched by the row callbacks are
        // cancelled when StoryContentList leaves the screen.
        val coroutineScope = rememberCoroutineScope()
        // Every item index is passed as a tab anchor, one per item. For example, 4 items give
        // indices [0, 1, 2, 3] and tabsCount 4, so tab n lines up with list row n.
        val (selectedTabIndex, onTabSelected, lazyListState) =
            lazyListTabSync(
                content.items.indices.toList(),
                tabsCount = content.items.size,
                smoothScroll = true,
            )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The anonymous listener forwards the switch's scrollToStoryPart(position) to
            // onTabSelected, so picking part n hands n to the tab-sync logic that owns the list
            // scroll.
            StoryContentSwitchUiItem(
                content.switch,
                selectedTabIndex,
                object : StoryPartSelectionListener {
                    override fun scrollToStoryPart(position: Int) {
                        onTabSelected(position)
                    }
                },
            )

            // A 1.dp rule in the outline color separates the fixed switch row from the scrolling
            // list below it.
            HorizontalDivider(
                modifier = Modifier.height(1.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )

            // The item-building lambda is remembered and keyed on every value it captures, so it
            // is rebuilt only when one of them changes. A missing key would keep rows rendering
            // old content or calling old actions.
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .nestedScroll(nestedScrollConnection),
                state = lazyListState,
                content =
                    remember<LazyListScope.() -> Unit>(
                        content,
                        multiplatformLogger,
                        multiplatformEnvironment,
                        eventActions,
                        coroutineScope,
                        lazyListState,
                        openSupportingInformation,
                        eventRoomActions,
                        storyActions,
                        interestActions,
                        stringProvider,
                    ) {
                        {
                            addStoryItems(
                                content = content,
                                multiplatformLogger = multiplatformLogger,
                                multiplatformEnvironment = multiplatformEnvironment,
                                eventActions = eventActions,
                                coroutineScope = coroutineScope,
                                lazyListState = lazyListState,
                                openSupportingInformation = openSupportingInformation,
                                eventRoomActions = eventRoomActions,
                                storyActions = storyActions,
                                interestActions = interestActions,
                                stringProvider = stringProvider,
                            )
                        }
                    },
            )
        }
    } else {
        LoadingScreen()
    }
}

/**
 * Emits exactly one lazy row per entry, in order, so a row's position always equals its index in
 * content.items. Tabs and scroll callbacks rely on that index.
 */
private fun LazyListScope.addStoryItems(
    content: UiStateEventContent.Content,
    multiplatformLogger: MultiplatformLogger,
    multiplatformEnvironment: MultiplatformEnvironment,
    eventActions: EventActions,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    openSupportingInformation: (String) -> Unit,
    eventRoomActions: EventRoomActions,
    storyActions: StoryActions,
    interestActions: InterestActions,
    stringProvider: StringProvider,
) {
    val items = content.items
    // Every item gets a row, even one that falls to the empty else branch. This keeps list
    // positions aligned with content.items indices.
    itemsIndexed(items) { _, item ->
        when (item) {
            is StorySummaryItem -> {
                // The premium sources row is looked up each time the callback runs, using the
                // content captured when it was remembered. If it sits at index 5, the list jumps
                // to row 5; if there is none, indexOfFirst returns -1 and nothing happens.
                val scrollToPremiumSourcesItem =
                    remember(content, coroutineScope, lazyListState) {
                        {
                            val premiumSourcesPosition =
                                content.items
                                    .indexOfFirst { item -> item is EventRoomPremiumSourcesItem }
                            if (premiumSourcesPosition != -1) {
                                // scrollToItem suspends, so it runs in a launched coroutine and
                                // the caller's click handling returns at once.
                                coroutineScope.launch {
                                    lazyListState.scrollToItem(premiumSourcesPosition)
                                }
                            }
                        }
                    }
                StorySummaryCompose(
                    item = item,
                    multiplatformLogger = multiplatformLogger,
                    multiplatformEnvironment = multiplatformEnvironment,
                    eventActions = eventActions,
                    scrollToPremiumSourcesItem = scrollToPremiumSourcesItem,
                    openSupportingInformation = openSupportingInformation,
                )
            }

            is StoryBreakdownUiItem -> {
                // Scrolls to the given item, offset by the given Dp converted to pixels.
                val scrollToItem =
                    remember<(Int, Dp) -> Unit>(
                        coroutineScope,
                        lazyListState,
                    ) {
                        { position: Int, offset: Dp ->
                            coroutineScope.launch {
                                // The Dp offset is truncated to whole dp before conversion:
                                // 12.7.dp becomes 12, and dpToPx(12) gives the pixel offset from
                                // the top of the target row.
                                lazyListState.scrollToItem(position, dpToPx(offset.value.toInt()))
                            }
                        }
                    }
                // The breakdown gets scrollToItem so it can bring a chosen list row into view at a
                // given offset.
                StoryBreakDownCompose(
                    item,
                    multiplatformLogger,
                    multiplatformEnvironment,
                    eventActions,
                    eventRoomActions,
                    openSupportingInformation,
                    scrollToItem,
                )
            }

            is EventRoomPremiumSourcesItem -> {
                // Premium sources render here, which is the row that the summary's
                // scrollToPremiumSourcesItem searches for.
                StorySourcesCompose(item, multiplatformLogger, multiplatformEnvironment, eventActions)
            }

            is EventRoomMoreEventsItem -> {
                // Similar events need only the environment and story actions, with no logger.
                StorySimilarCompose(
                    item = item,
                    multiplatformEnvironment = multiplatformEnvironment,
                    storyActions = storyActions,
                )
            }

            is InterestCarousel -> {
                // The interest carousel routes its interactions through interestActions.
                StoryRelatedCompose(
                    item = item,
                    multiplatformEnvironment = multiplatformEnvironment,
                    interestActions = interestActions,
                )
            }

            is StoryPerspectiveUiItem -> {
                // The perspective row is the only one given the stringProvider.
                StoryPerspectiveCompose(
                    item,
                    multiplatformLogger,
                    multiplatformEnvironment,
                    stringProvider,
                    eventActions
                )
            }

            is StoryRecomendedCoverageUiItem -> {
                // The recommended coverage row takes the same logger, environment and event
                // actions as the sources row.
                StoryRecommendedCompose(item, multiplatformLogger, multiplatformEnvironment, eventActions)
            }

            is StoryToolbarPlaceholderUiItem -> {
                // The toolbar placeholder is drawn as a 25.dp divider in the background color,
                // which shows as blank vertical space rather than a visible line.
                HorizontalDivider(
                    thickness = 25.dp,
                    color =
                        MaterialTheme.colorScheme.background,
                )
            }

            else -> {}
        }
    }
}
