/*
 * Shows a story's content as one scrollable list with a tab switch above it, or a loading screen
 * while the content has no items. StoryContentListCompose gets a selected tab, a scroll-to-tab
 * function and a list state from lazyListTabSync. It gives the tab and the function to the switch
 * row, and the same state to the LazyColumn. addStoryContentItems then adds one list item per
 * entry of content.items and picks a composable by the entry's runtime type. The summary and
 * breakdown callbacks scroll that same shared state, so tab taps and in-list jumps move one scroll
 * position.
 */
package com.rennomex.multiplatform.ui.compose.story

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.story.utils.lazyListTabSync
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryBreakdown
import com.rennomex.multiplatform.ui.domain.story.StoryPerspectiveUiItem
import com.rennomex.multiplatform.ui.domain.story.StoryRecomendedCoverageUiItem
import com.rennomex.multiplatform.ui.domain.story.StorySimilarItem
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.domain.story.StoryToolbarPlaceholderUiItem
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.dpToPx
import com.rennomex.multiplatform.ui.listener.StoryPartSelectionListener
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.domain.InterestCarousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable that takes every callback the story sections need and routes them to the
 * matching section; onSourceClick is the only optional one and defaults to null, which is passed
 * through unchanged to the breakdown section.
 */
@Composable
fun StoryContentListCompose(
    content: UiStateEventContent.Content,
    connection: NestedScrollConnection,
    environment: MultiplatformEnvironment,
    logger: MultiplatformLogger,
    onStoryClick: (String) -> Unit,
    onSourceClick: ((sourceId: String) -> Unit)? = null,
    onFollowClick: (Interest) -> Unit,
    onPinClick: (Interest) -> Unit,
    onInterestClick: (Interest) -> Unit,
    onSearchClick: (String) -> Unit,
    onShowAllClick: () -> Unit,
    onStoryParametersClick: (parameters: StoryClickParameters) -> Unit,
    onTopicClick: (String) -> Unit,
    onStoryItemClick: (Story) -> Unit,
    onSourceAction: (SourceAction) -> Unit,
    onSourceOpened: (Source, Map<String, Any>) -> Unit,
    onSourceViewed: (Source, Map<String, Any>) -> Unit,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onSubscriptionDismissed: (SubscriptionRequiredSource) -> Unit,
    onTooltipToggle: (isEnabled: Boolean, menuId: String) -> Unit,
    onMediaClick: (StorySummaryMedia) -> Unit,
    // Premium sources items
    onSortChanged: (
        selectedSortOrder: SortOder,
        sortBy: List<StorySourceSort>,
    ) -> Unit,
    onFilterChanged: (
        selectedSortOder: SortOder,
        selectedFilterOder: FilterOder,
        filterBy: List<FilteringOptions>,
        filteringSource: List<StorySourceFilter>,
        storySources: List<Source>,
    ) -> Unit,
    onRetry: () -> Unit,

    ) {
    // With an empty item list, no tab sync, list state or coroutine scope is created; only the
    // loading screen is shown.
    if (content.items.isNotEmpty()) {
        // Click callbacks are not coroutines, but scrollToItem suspends, so this scope is used to
        // launch the scrolls; it is tied to this composable and is cancelled when the composable
        // leaves the composition.
        val scope = rememberCoroutineScope()
        // One entry per list position, so tab index equals item index; for four items this is [0,
        // 1, 2, 3].
        val data = content.items.indices.toList()

        // listState must be the same object given to the LazyColumn below and to the item
        // callbacks; a separate state would let tabs and the visible list drift apart.
        val (selectedTab, scrollToTab, listState) = lazyListTabSync(
            data,
            size = content.items.size,
            smoothScroll = true,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The anonymous listener adapts the switch's callback interface to the scrollToTab
            // function, treating the position it receives as a list index.
            StoryContentSwitchUiItem(content.switch, selectedTab, object : StoryPartSelectionListener {
                override fun scrollToStoryPart(position: Int) {
                    scrollToTab(position)
                }

            })
            // A 1 dp line in the theme's outlineVariant colour separates the tab switch from the
            // scrolling list.
            HorizontalDivider(
                modifier = Modifier.height(1.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            // nestedScroll reports this list's scroll deltas to the given connection, so an
            // enclosing layout can react to them.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(connection),
                state = listState
            ) {
                // Arguments are positional and must follow addStoryContentItems' parameter order;
                // onSourceOpened and onSourceViewed share one function type, as do the three
                // Interest callbacks, so swapping them would still compile but route events
                // wrongly.
                addStoryContentItems(
                    content,
                    logger,
                    environment,
                    onMediaClick,
                    onTooltipToggle,
                    onSubscriptionRequired,
                    onSourceAction,
                    scope,
                    listState,
                    onStoryClick,
                    onSourceClick,
                    onSearchClick,
                    onShowAllClick,
                    onSourceOpened,
                    onSourceViewed,
                    onSubscriptionDismissed,
                    onSortChanged,
                    onFilterChanged,
                    onRetry,
                    onStoryParametersClick,
                    onTopicClick,
                    onStoryItemClick,
                    onFollowClick,
                    onPinClick,
                    onInterestClick,
                )
            }
        }

    } else {
        LoadingScreen()
    }

}

/**
 * Adds the story sections to the lazy list in content.items order; types with no branch below take
 * a list slot but draw nothing.
 */
private fun LazyListScope.addStoryContentItems(
    content: UiStateEventContent.Content,
    logger: MultiplatformLogger,
    environment: MultiplatformEnvironment,
    onMediaClick: (StorySummaryMedia) -> Unit,
    onTooltipToggle: (isEnabled: Boolean, menuId: String) -> Unit,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onSourceAction: (SourceAction) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
    onStoryClick: (String) -> Unit,
    onSourceClick: ((sourceId: String) -> Unit)?,
    onSearchClick: (String) -> Unit,
    onShowAllClick: () -> Unit,
    onSourceOpened: (Source, Map<String, Any>) -> Unit,
    onSourceViewed: (Source, Map<String, Any>) -> Unit,
    onSubscriptionDismissed: (SubscriptionRequiredSource) -> Unit,
    onSortChanged: (
        selectedSortOder: SortOder,
        sortBy: List<StorySourceSort>,
    ) -> Unit,
    onFilterChanged: (
        selectedSortOder: SortOder,
        selectedFilterOder: FilterOder,
        filterBy: List<FilteringOptions>,
        filteringSource: List<StorySourceFilter>,
        storySources: List<Source>,
    ) -> Unit,
    onRetry: () -> Unit,
    onStoryParametersClick: (parameters: StoryClickParameters) -> Unit,
    onTopicClick: (String) -> Unit,
    onStoryItemClick: (Story) -> Unit,
    onFollowClick: (Interest) -> Unit,
    onPinClick: (Interest) -> Unit,
    onInterestClick: (Interest) -> Unit,
) {

    // Each key is the item's type name, and Compose requires lazy keys to be unique, so
    // content.items may hold at most one item of each type; a second item of the same type would
    // fail at runtime instead of showing.
    itemsIndexed(
        content.items,
        key = { _, uiData -> uiData.type.name }
    ) { _, uiData: GroundUiItem ->
        when (uiData) {
            is StorySummaryItem -> {
                // Besides the pass-through callbacks, the summary gets a lambda that jumps the
                // list to the premium sources section.
                StorySummaryCompose(
                    uiData,
                    logger,
                    environment,
                    onMediaClick,
                    onTooltipToggle,
                    onSubscriptionRequired,
                    onSourceAction,
                    {
                        // Scroll to the premium sources section, if the list has one
                        val position = content.items.indexOfFirst { it is EventRoomPremiumSourcesItem }
                        // indexOfFirst returns -1 when there is no premium sources item, and the
                        // tap then does nothing; for items [summary, breakdown, premium sources]
                        // the position is 2.
                        if (position != -1) {
                            // The jump runs in the remembered scope because scrollToItem suspends;
                            // it moves instantly, without animation.
                            scope.launch {
                                // Scrolling the shared list state also moves the position that
                                // lazyListTabSync tracks for the tab switch.
                                listState.scrollToItem(position)
                            }
                        }
                    },
                    onStoryClick,
                )
            }

            is StoryBreakdown -> {
                // The breakdown gets a scroll lambda that takes an item position and a Dp offset,
                // so it can bring a given point inside an item to the top.
                StoryBreakDownCompose(
                    uiData,
                    logger,
                    environment,
                    onSourceClick,
                    onStoryClick,
                    { position, offset ->
                        scope.launch {
                            // The offset is truncated to whole dp before conversion, so 12.7 dp
                            // becomes 12 and is passed to dpToPx; the pixel result is how far into
                            // the target item the list is scrolled.
                            listState.scrollToItem(
                                position,
                                dpToPx(offset.value.toInt())
                            )
                        }
                    },
                    onSourceAction,
                    onSubscriptionRequired,
                )
            }

            is EventRoomPremiumSourcesItem -> {
                // Premium sources get the search, show-all, sort, filter and retry callbacks; sort
                // and filter changes are passed upward unchanged, so this list does not reorder
                // anything itself.
                StorySourcesCompose(
                    uiData,
                    logger,
                    environment,
                    onSearchClick,
                    onShowAllClick,
                    onSourceAction,
                    onSourceOpened,
                    onSourceViewed,
                    onSubscriptionDismissed,
                    onSortChanged,
                    onFilterChanged,
                    onRetry,
                )
            }

            is StorySimilarItem -> {
                // Similar stories need no logger; their clicks report story parameters, a topic id
                // or a Story.
                StorySimilarCompose(
                    uiData,
                    environment,
                    onStoryParametersClick,
                    onTopicClick,
                    onStoryItemClick
                )
            }

            is InterestCarousel -> {
                // An InterestCarousel is drawn by StoryRelatedCompose and forwards follow, pin and
                // open actions as Interest values.
                StoryRelatedCompose(
                    uiData,
                    environment,
                    onFollowClick,
                    onPinClick,
                    onInterestClick,
                )
            }

            is StoryPerspectiveUiItem -> {
                // Perspectives report source actions, opened sources and subscription prompts, but
                // not dismissals.
                StoryPerspectiveCompose(
                    uiData,
                    logger,
                    environment,
                    onSourceAction,
                    onSourceOpened,
                    onSubscriptionRequired,
                )
            }

            is StoryRecomendedCoverageUiItem -> {
                // Recommended coverage takes the same callbacks as perspectives plus
                // onSubscriptionDismissed.
                StoryRecommendedCompose(
                    uiData,
                    logger,
                    environment,
                    onSourceAction,
                    onSourceOpened,
                    onSubscriptionRequired,
                    onSubscriptionDismissed,
                )
            }

            is StoryToolbarPlaceholderUiItem -> {
                // A 25 dp line in the background colour acts as blank space where the toolbar
                // placeholder sits.
                HorizontalDivider(
                    modifier = Modifier,
                    thickness = 25.dp,
                    color = MaterialTheme.colorScheme.background
                )
            }

            else -> {

            }
        }

    }
}
