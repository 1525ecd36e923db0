/*
 * Renders a news feed screen whose body is chosen from the UiStateNewsFeed state (loading, error,
 * empty, disabled or content), all inside one pull-to-refresh container. SwipeRefreshStoriesList
 * owns the pull-refresh state and draws the refresh indicator and an optional update button over
 * the body. For content it hands off to ContentList, which lays the items out as a single
 * LazyColumn on phones or a fixed-column LazyVerticalGrid on tablets. Both layouts key items
 * through feedItemKey and pick a card composable by the item's runtime type and, for a Story, by
 * its ItemType, forwarding the same callbacks. Paging goes through an OnBottomReached hook on the
 * list state that is enabled only while content.hasMore.
 */
package com.rennomex.multiplatform.ui.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.UpdateButton
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotSwitchCompose
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.TopNewsBanner
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.viewmodel.UIUpdateButton
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.windowsizeclass.LocalWindowSizeClass
import com.rennomex.multiplatform.ui.windowsizeclass.getTabletSpanCount

import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

/**
 * Top-level feed screen. Children of the Box are drawn in declaration order, so the feed body is
 * at the bottom, the refresh indicator above it, and the update button on top. The indicator and
 * the button both align TopCenter, so when both show, the button covers the indicator.
 */
@Composable
fun SwipeRefreshStoriesList(
    values: PaddingValues,
    isRefreshing: Boolean,
    feed: UiStateNewsFeed,
    button: UIUpdateButton,
    logger: StoryLogger,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onStoryActionClick: (String) -> Unit,
    onStoryMenuClick: (Story) -> Unit,
    onStoryCardClick: (StoryCardV1) -> Unit,
    onFeedbackEmail: (String) -> Unit,
    onRefresh: () -> Unit,
    onBottomReached: () -> Unit,
    ) {
    // Read once per composition and passed down, so ContentList does not query the device type
    // itself.
    val isDeviceTablet = isDeviceTablet()
    // isRefreshing comes from the caller, so the spinner stays visible until the caller sets it
    // back to false. Pulling past the threshold calls onRefresh, which is the same callback the
    // update button uses.
    val state = rememberPullRefreshState(isRefreshing, onRefresh)
    // Padding is applied before pullRefresh, so the gesture area and the TopCenter indicator both
    // sit inside the insets from values. Scroll deltas from the child list reach pullRefresh
    // through nested scrolling, and that is what lets an overscroll at the top start a refresh.
    Box(
        modifier = Modifier
            .padding(values)
            .pullRefresh(state),
        contentAlignment = Alignment.TopStart,
    ) {
        // Exactly one body is drawn per state. Disabled draws nothing, but the indicator and the
        // update button below are still composed.
        when (feed) {
            is UiStateNewsFeed.Loading -> LoadingScreen()
            is UiStateNewsFeed.Disabled -> {}
            is UiStateNewsFeed.Error -> {
                // The retry action calls onFeedbackEmail only when the state has a configuration
                // and that configuration has a non-null feedbackEmail. In every other case tapping
                // retry does nothing. The placeholder is loaded as a Compose Multiplatform
                // resource painter.
                ErrorScreen(
                    modifier = Modifier.fillMaxWidth(),
                    painter = painterResource(feed.placeholder),
                    text = feed.text,
                    retryText = feed.subtext,
                    onRetry = {
                        feed.configuration?.feedbackEmail?.let {
                            // it is the non-null feedbackEmail string.
                            onFeedbackEmail(it)
                        }
                    }
                )
            }
            is UiStateNewsFeed.Content -> {
                // No environment is passed here, so ContentList falls back to its koinInject()
                // default.
                ContentList(
                    isTablet = isDeviceTablet,
                    content = feed,
                    onStoryClick = onStoryClick,
                    onInterestClick = onInterestClick,
                    onStoryActionClick = onStoryActionClick,
                    onStoryMenuClick = onStoryMenuClick,
                    onStoryCardClick = onStoryCardClick,
                    logger = logger,
                    onBottomReached = onBottomReached,
                )
            }
            is UiStateNewsFeed.Empty -> {
                // The Empty state shows only its text and placeholder painter, with no retry
                // action.
                EmptyScreen(text = feed.text, painter = painterResource(feed.placeholder))
            }
        }
        // Colours come from the Material 3 theme so the indicator matches the screen background.
        // Refreshing is driven by the caller's flag and not by the gesture alone.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
        )
        // Only UPDATE_AVAILABLE shows the button. Any other ContentUpdate value draws nothing.
        when (button.update) {
            ContentUpdate.UPDATE_AVAILABLE -> {
                // The button is pushed down by button.padding from the top of the padded Box.
                // Clicking it runs onRefresh, exactly as a pull gesture does.
                UpdateButton(
                    modifier = Modifier.padding(top = button.padding).align(Alignment.TopCenter),
                    onClick = onRefresh,
                )
            }
            else -> {}
        }
    }
}

/**
 * Draws the loaded feed items. environment defaults to an instance injected by Koin, so callers
 * may omit it. The phone and tablet branches dispatch items the same way, with two differences.
 * Only the grid renders BlindspotSwitch, which falls to the empty else branch on phones. Only the
 * grid sets per-item spans. Any item type or Story ItemType without a branch composes an empty
 * item.
 */
@Composable
fun ContentList(
    isTablet: Boolean,
    content: UiStateNewsFeed.Content,
    environment: MultiplatformEnvironment = koinInject(),
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onStoryActionClick: (String) -> Unit,
    onStoryMenuClick: (Story) -> Unit,
    onStoryCardClick: (StoryCardV1) -> Unit,
    logger: StoryLogger,
    onBottomReached: () -> Unit,
) {
    // On a phone, each item fills the width of a single column.
    if (!isTablet) {
        // The key includes the section, so different sections use different keys. For example,
        // section "top" gives "newstop", which keeps one section's list state apart from
        // another's.
        val state = rememberForeverLazyListState(key = "news${content.section}", keyForCompare = "")
        LazyColumn(
            state = state,
        ) {
            // Keys come from feedItemKey, so cards and stories keep their item state when the list
            // shifts. Compose requires unique keys in a lazy list, so two Story items with the
            // same id would fail at layout.
            itemsIndexed(content.items, key = { index, item ->
                feedItemKey(index, item)
            }) { index, item ->
                when (item) {
                    is LoadingIndicator -> {
                        // A LoadingIndicator item appears in the list itself, for example at the
                        // end while a further page is loading.
                        FeedLoadingIndicator()
                    }
                    is FeedCardV1 -> {
                        // FeedCardV1 items go through the private adapter below, which turns card
                        // callbacks into click parameters.
                        FeedCardV1ListItem(
                            card = item,
                            index = index,
                            section = content.section,
                            environment = environment,
                            onStoryClick = onStoryClick,
                            onInterestClick = onInterestClick,
                            onCardClick = onStoryCardClick,
                        )
                    }
                    is Story -> {
                        // Story items are dispatched again on item.type. An ItemType that is not
                        // listed here composes nothing, but its slot still exists in the list.
                        when (item.type) {
                            ItemType.EVENT_LOCATION_CAROUSEL -> {
                                // Here onStoryActionClick is passed as onEnableGraphics. Every
                                // Story card in this file gets the constant entry point or screen
                                // label "Saved" and the feed section.
                                StoryCardWithLocationCarousel(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onInterestClick = onInterestClick,
                                    onEnableGraphics = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    storyLogger = logger,
                                    section = content.section,
                                    entryPoint = "Saved"
                                )
                            }

                            ItemType.EVENT_BIAS_CAROUSEL -> {
                                // Wired the same way as the location carousel, including the
                                // logger and the "Saved" entry point.
                                StoryCardWithBiasCarousel(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onInterestClick = onInterestClick,
                                    onEnableGraphics = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    storyLogger = logger,
                                    section = content.section,
                                    entryPoint = "Saved"
                                )
                            }

                            ItemType.EVENT_DEFAULT -> {
                                // This card names its callbacks onSelectStory and openInterest,
                                // but they receive the same onStoryClick and onInterestClick. It
                                // gets no logger.
                                StoryCardWithMedia(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onSelectStory = onStoryClick,
                                    openInterest = onInterestClick,
                                    onEnableGraphics = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    section = content.section,
                                    entryPoint = "Saved"
                                )
                            }

                            ItemType.EVENT_COMPACT_MEDIA -> {
                                // The String callback is passed as onSourceIdClick, and the
                                // section is passed as feedId. No interest callback is given.
                                CompactStoryCardWithMedia(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onSourceIdClick = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    feedId = content.section,
                                    feedName = "Saved"
                                )
                            }

                            ItemType.EVENT_COMPACT -> {
                                // Only the story click and the menu callback are passed, so
                                // onStoryActionClick and onInterestClick never reach this card.
                                // The index goes in as position.
                                CompactStoryCard(
                                    story = item,
                                    position = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onMenuClick = onStoryMenuClick,
                                    eventId = content.section,
                                    screenName = "Saved",
                                )
                            }

                            ItemType.EVENT_BLINDSPOT_CAROUSEL -> {
                                // The parameter names differ from the other cards. onStoryClick
                                // with StoryClickParameters goes to onCarouselStoryClick, while
                                // the String callback onStoryActionClick goes to this card's
                                // onStoryClick.
                                BlindspotStoryCardWithCarousel(
                                    story = item,
                                    indexFromTop = index,
                                    multiplatformEnvironment = environment,
                                    storyLogger = logger,
                                    onCarouselStoryClick = onStoryClick,
                                    onCarouselInterestClick = onInterestClick,
                                    onStoryClick = onStoryActionClick,
                                    onShowMenu = onStoryMenuClick,
                                    clusterId = content.section,
                                    channel = "Saved"
                                )
                            }

                            ItemType.EVENT_BLINDSPOT_COMPACT -> {
                                // Here the String callback is passed as onContentReady.
                                BlindspotCompactCard(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onContentReady = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    eventId = content.section,
                                    screenName = "Saved",
                                )
                            }

                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
        // The hook is attached after the list is built and uses the same state object. Because
        // enabled follows content.hasMore, onBottomReached stops firing once the caller reports
        // that no pages remain.
        state.OnBottomReached(0, enabled = content.hasMore, onReached = onBottomReached)
    } else {
        // Unlike the phone list, this state is plain rememberLazyGridState with no section key.
        val state = rememberLazyGridState()
        // The column count comes from the current window size class. Because LocalWindowSizeClass
        // is a composition local, a change in window size recomposes the grid with the new count.
        LazyVerticalGrid(
            state = state,
            columns = GridCells.Fixed(getTabletSpanCount(LocalWindowSizeClass.current)),
        ) {
            // Switches, banners, carousels and loading indicators take maxLineSpan, which is a
            // full row. Every other item takes one cell. For example, with 3 columns a
            // LoadingIndicator fills all 3 cells, while three Story items share one row.
            // FeedSwitch, TopNewsBanner and InterestCarousel get a full row but have no branch in
            // the item when, so that row stays empty.
            itemsIndexed(
                content.items,
                key = { index, item -> feedItemKey(index, item) },
                span = { index, item ->
                    when (item) {
                        is BlindspotSwitch,
                        is FeedSwitch,
                        is TopNewsBanner,
                        is InterestCarousel,
                        is LoadingIndicator -> GridItemSpan(this.maxLineSpan)
                        else -> GridItemSpan(1)
                    }
                }) { index, item ->
                when (item) {
                    is LoadingIndicator -> {
                        // Because of the span above, the loading indicator always spans the full
                        // grid width.
                        FeedLoadingIndicator()
                    }
                    is BlindspotSwitch -> BlindspotSwitchCompose(bs = item)
                    is FeedCardV1 -> {
                        // Same adapter and callbacks as in the phone list. In the grid each card
                        // gets one cell.
                        FeedCardV1ListItem(
                            card = item,
                            index = index,
                            section = content.section,
                            environment = environment,
                            onStoryClick = onStoryClick,
                            onInterestClick = onInterestClick,
                            onCardClick = onStoryCardClick,
                        )
                    }
                    is Story -> {
                        // The ItemType mapping matches the phone branch case for case, so a change
                        // to one branch needs the same change in the other.
                        when (item.type) {
                            ItemType.EVENT_LOCATION_CAROUSEL -> {
                                // Same wiring as the phone list: onStoryActionClick as
                                // onEnableGraphics, with the logger and the "Saved" entry point.
                                StoryCardWithLocationCarousel(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onInterestClick = onInterestClick,
                                    onEnableGraphics = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    storyLogger = logger,
                                    section = content.section,
                                    entryPoint = "Saved"
                                )
                            }

                            ItemType.EVENT_BIAS_CAROUSEL -> {
                                // Same wiring as the location carousel above.
                                StoryCardWithBiasCarousel(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onInterestClick = onInterestClick,
                                    onEnableGraphics = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    storyLogger = logger,
                                    section = content.section,
                                    entryPoint = "Saved"
                                )
                            }

                            ItemType.EVENT_DEFAULT -> {
                                // Same wiring as the phone list, with no logger.
                                StoryCardWithMedia(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onSelectStory = onStoryClick,
                                    openInterest = onInterestClick,
                                    onEnableGraphics = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    section = content.section,
                                    entryPoint = "Saved"
                                )
                            }

                            ItemType.EVENT_COMPACT_MEDIA -> {
                                // The String callback is passed as onSourceIdClick, and the
                                // section is passed as feedId.
                                CompactStoryCardWithMedia(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onSourceIdClick = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    feedId = content.section,
                                    feedName = "Saved"
                                )
                            }

                            ItemType.EVENT_COMPACT -> {
                                // As on phones, only the story and menu callbacks are passed.
                                CompactStoryCard(
                                    story = item,
                                    position = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onMenuClick = onStoryMenuClick,
                                    eventId = content.section,
                                    screenName = "Saved",
                                )
                            }

                            ItemType.EVENT_BLINDSPOT_CAROUSEL -> {
                                // Same parameter mapping as the phone branch: the parameter click
                                // goes to the carousel, and the String callback goes to
                                // onStoryClick.
                                BlindspotStoryCardWithCarousel(
                                    story = item,
                                    indexFromTop = index,
                                    multiplatformEnvironment = environment,
                                    storyLogger = logger,
                                    onCarouselStoryClick = onStoryClick,
                                    onCarouselInterestClick = onInterestClick,
                                    onStoryClick = onStoryActionClick,
                                    onShowMenu = onStoryMenuClick,
                                    clusterId = content.section,
                                    channel = "Saved"
                                )
                            }

                            ItemType.EVENT_BLINDSPOT_COMPACT -> {
                                // The String callback is passed as onContentReady, as in the phone
                                // branch.
                                BlindspotCompactCard(
                                    story = item,
                                    index = index,
                                    environment = environment,
                                    onStoryClick = onStoryClick,
                                    onContentReady = onStoryActionClick,
                                    onMenuClick = onStoryMenuClick,
                                    eventId = content.section,
                                    screenName = "Saved",
                                )
                            }

                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
        // Same paging rule as the phone branch, applied to the grid state.
        state.OnBottomReached(0, enabled = content.hasMore, onReached = onBottomReached)
    }
}

/**
 * Builds lazy-list keys. Cards and stories get keys from their id with different prefixes, so a
 * card and a story with id "42" become "feed-card-v1-42" and "story-42" and do not clash. Every
 * other item is keyed by its position as an Int, which can never equal one of the String keys. A
 * positional key does change when items are inserted before it.
 */
internal fun feedItemKey(index: Int, item: Any): Any {
    return when (item) {
        is FeedCardV1 -> "feed-card-v1-${item.id}"
        is Story -> "story-${item.id}"
        else -> index
    }
}

/**
 * FeedCardV1 items are wrapped with list padding, and their callbacks are converted into the
 * parameter types used elsewhere in this file.
 */
@Composable
private fun FeedCardV1ListItem(
    card: FeedCardV1,
    index: Int,
    section: String,
    environment: MultiplatformEnvironment,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onCardClick: (StoryCardV1) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The environment's image loader is passed to the card as loader.
    val imageLoader = environment.imageLoader
    // The caller's modifier comes first, then padding. Only the first card gets 16dp on top, and
    // every card gets 8dp below. Cards at index 1 and later get 8dp above, so the gap between
    // neighbouring cards is 8 + 8 = 16dp, the same as the first card's gap from the top.
    val itemModifier = modifier
        .padding(
            start = 16.dp,
            top = if (index == 0) 16.dp else 8.dp,
            end = 16.dp,
            bottom = 8.dp,
        )

    // A saved story is reported through onStoryClick with entry point "Saved", type "EvRoom" and its
    // index as FeedPosition. A null headline becomes an empty string, so the parameters never hold
    // null. Card clicks pass on a copy with menuPosition set to the index, and the card object
    // itself stays unchanged. Topic clicks map a null title to an empty string.
    FeedCardV1Compose(
        card = card,
        onStoryClick = { storyCard ->
            onStoryClick(
                StoryClickParameters(
                    section = section,
                    entryPoint = "Saved",
                    eventId = storyCard.id,
                    sourceId = "",
                    eventTitle = storyCard.headline ?: "",
                    type = "EvRoom",
                    properties = mapOf("FeedPosition" to index),
                )
            )
        },
        onStoryCtaClick = { storyCard -> onCardClick(storyCard.copy(menuPosition = index)) },
        onTopicHeaderClick = { topic -> onInterestClick(InterestClickParameters(topic.id, topic.title ?: "")) },
        onTopicFooterClick = null,
        modifier = itemModifier,
        loader = imageLoader,
        environment = environment,
    )
}
