/*
 * Renders the news feed for the home tab. NewsScreen builds a Scaffold whose top bar scrolls away
 * with the content, adds back handling, a page impression effect and a resume hook, and hands the
 * body to NewsScreenContent. HomeScreen collects the view model's refresh, update and UI state
 * flows, wraps them in pull-to-refresh, and picks one screen for each UiStateNewsFeed subtype. For
 * content it calls ContentList, which shows an optional feed switch and then either one full-area
 * placeholder or a lazy list or grid. That list or grid asks the view model for more items when
 * the end is reached and more are available.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.FeedsDisabled
import com.rennomex.multiplatform.ui.compose.ForYouGetStarted
import com.rennomex.multiplatform.ui.compose.InFocusNoContent
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.LocalPermission
import com.rennomex.multiplatform.ui.compose.UpdateButton
import com.rennomex.multiplatform.ui.compose.feeditems.HomeFeedSwitchUiItemCompose
import com.rennomex.multiplatform.ui.compose.feeditems.HomeFeedSwitchV1Compose
import com.rennomex.multiplatform.ui.compose.utils.PostHogPageImpressionEffect
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.EmptyItem
import com.rennomex.multiplatform.ui.domain.ErrorItem
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.domain.ForYouGetStartedItem
import com.rennomex.multiplatform.ui.domain.InfocusUpdateItem
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.LocationPermissionItem
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.listener.FeedSelectionListener
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.windowsizeclass.LocalWindowSizeClass
import com.rennomex.multiplatform.ui.windowsizeclass.getTabletSpanCount
import kotlinx.collections.immutable.persistentMapOf
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off_explanation
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import unnamed.DefaultStoryLoggerHolder

/**
 * Chooses a single-column list when eventRequestLocationPermission is false and a fixed-column
 * grid when it is true; HomeScreen passes its tablet or wide-window flag here. Both branches share
 * the same shape: an optional feed switch, then a dispatch on the first content item. A
 * placeholder item type fills the whole area with one screen. Any other item type is treated as
 * real content and rendered as a paged list or grid. Reaching the bottom calls
 * model.loadMoreEvents while uiStateNewsFeed.hasMore allows it.
 */
@Composable
fun ContentList(
    eventRequestLocationPermission: Boolean,
    uiStateNewsFeed: UiStateNewsFeed.Content,
    multiplatformLogger: MultiplatformLogger = koinInject(),
    multiplatformEnvironment: MultiplatformEnvironment = koinInject(),
    onNavigate: (StoryClickParameters) -> Unit,
    onNavigateInterest: (InterestClickParameters) -> Unit,
    onLogMarketEvent: (String) -> Unit,
    onClickEventReadMore: (Story) -> Unit,
    onClickEventTurnOnLocation: () -> Unit,
    onClickChangeFeedAction: (String) -> Unit,
    onNavigateForYouGetStartedAction: (Interest) -> Unit,
    onClickInterestAction: (Interest) -> Unit,
    onCloseForYouGetStartedAction: (Interest) -> Unit,
    onClickInterestLongAction: (Interest) -> Unit,
    storyLogger: StoryLogger,
    model: NewsFragmentViewModel,
    onNavigateForYouGetStarted: (() -> Unit)? = null,
    onNavigateAllowNotificationPermission: (() -> Unit)? = null,
    onNavigateExploreInterestsForInfixus: (() -> Unit)? = null,
    onChoicesDialogClickAction: ((String) -> Unit)? = null,
    onNavigateLocalPermissionAction: (() -> Unit)? = null,
    onNavigateTabletForYouStories: (() -> Unit)? = null,
    onLazyListStateAction: ((LazyListState) -> Unit)? = null,
) {
    // Collected as Compose state, so a change in the view model's flag recomposes this screen and
    // swaps the feed switch between the V1 and the listener-based variant without rebuilding the
    // rest.
    val showV1TopBar by model.showV1TopBar
        .collectAsState()

    // Only the type of this value matters below. A placeholder type such as LoadingItem or
    // EmptyItem replaces the whole feed, and anything else falls through to the list or grid.
    val firstContentItem: Any? = uiStateNewsFeed.firstContentItem()

    // The two branches differ only in the container (LazyColumn or LazyVerticalGrid), how scroll
    // state is remembered, and how the InFocus button is wired.
    if (!eventRequestLocationPermission) {
        // Single column list layout
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // 1. Feed switch, shown only when there are items
            if (uiStateNewsFeed.items.isNotEmpty() && uiStateNewsFeed.feedSwitch is FeedSwitch) {
                // Both switch variants react to a selection in the same way. They log
                // "Browse-TopBar" with Section "News" and the chosen tracking name, then reload
                // through model.getNews with the feed, its id and false.
                if (showV1TopBar) {
                    HomeFeedSwitchV1Compose(
                        uiStateNewsFeed.feedSwitch
                    ) { feed, feedId, feedTrackingName ->
                        multiplatformLogger.logAmplitudeEvent(
                            "Browse-TopBar",
                            persistentMapOf("Section" to "News", "Item" to feedTrackingName)
                        )
                        model.getNews(feed, feedId, false)
                    }

                } else {
                    HomeFeedSwitchUiItemCompose(
                        uiStateNewsFeed.feedSwitch,
                        object : FeedSelectionListener {
                            // The anonymous listener adapts the three-argument selection callback
                            // to the FeedSelectionListener interface. It is not remembered, so
                            // each recomposition creates a new instance.
                            override fun getFeed(feed: String, feedId: String, trackingName: String) {
                                multiplatformLogger.logAmplitudeEvent(
                                    "Browse-TopBar",
                                    persistentMapOf("Section" to "News", "Item" to trackingName)
                                )
                                model.getNews(feed, feedId, false)
                            }
                        }
                    )
                }
            }
            // 2. Render main content (or empty state)
            when (firstContentItem) {
                // A missing first item and an explicit loading item both show the spinner, so an
                // empty items list in this branch never renders an empty LazyColumn.
                null, is LoadingItem -> {
                    LoadingScreen()
                }

                is LocationPermissionItem -> {
                    // with() scopes the smart-cast item, so placeholderIcon and placeholderText
                    // resolve to its own fields. isCompact is true for any user who is not a free
                    // user, and every placeholder below uses that same rule.
                    with(firstContentItem) {
                        LocalPermission(
                            painter = painterResource(placeholderIcon),
                            text = placeholderText,
                            isCompact = !multiplatformEnvironment.appPreferences.isFreeUser(),
                            logger = multiplatformLogger,
                            onClick = { onNavigateLocalPermissionAction?.invoke() },
                        )
                    }
                }

                is ForYouGetStartedItem -> {
                    with(firstContentItem) {
                        ForYouGetStarted(
                            painter = painterResource(placeholderIcon),
                            title = placeholderText,
                            description = placeholderSecondText,
                            isCompact = !multiplatformEnvironment.appPreferences.isFreeUser(),
                            logger = multiplatformLogger,
                            onGetStarted = { onNavigateForYouGetStarted?.invoke() }
                        )
                    }
                }

                is InfocusUpdateItem -> {
                    // In the list layout, the InFocus button goes through turnOffInfocusItem with
                    // the model, the item and the explore callback. The grid layout calls only the
                    // explore callback directly.
                    with(firstContentItem) {
                        InFocusNoContent(
                            painter = painterResource(placeholderIcon),
                            title = placeholderText,
                            description = placeholderSecondText,
                            buttonText = actionText,
                            isCompact = !multiplatformEnvironment.appPreferences.isFreeUser(),
                            logger = multiplatformLogger,
                            onGetStarted = {
                                turnOffInfocusItem(model, firstContentItem, onNavigateExploreInterestsForInfixus)
                            }
                        )
                    }
                }

                is EmptyItem -> {
                    // The empty placeholder takes no callbacks, so this state offers no action
                    // from here; the user can only pull to refresh in HomeScreen.
                    with(firstContentItem) {
                        EmptyScreen(
                            painter = painterResource(placeholderIcon),
                            text = placeholderText
                        )
                    }
                }

                is ErrorItem -> {
                    // The error action retries through the host's callback, which is optional
                    // and does nothing when null.
                    with(firstContentItem) {
                        // Retry here calls onNavigateTabletForYouStories, which HomeScreen fills
                        // with its onRetryClick.
                        ErrorScreen(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(placeholderIcon),
                            text = placeholderText,
                            retryText = placeholderSubText,
                            onRetry = { onNavigateTabletForYouStories?.invoke() }
                        )
                    }
                }

                else -> {
                    // 3. Content list
                    val lazyListState = rememberForeverLazyListState(
                        key = "news" + uiStateNewsFeed.section,
                        keyForCompare = ""
                    )

                    // SideEffect runs after every successful composition, so the host receives the
                    // current list state on each recomposition, not just once. The state object
                    // itself stays the same for a given section key.
                    SideEffect {
                        onLazyListStateAction?.invoke(lazyListState)
                    }

                    // Items are emitted lazily by addContentItems. Each row is keyed by
                    // contentItemKey, which lets Compose keep scroll position and row state when
                    // items are inserted above.
                    LazyColumn(
                        state = lazyListState,
                        content = {

                            addContentItems(
                                uiStateNewsFeed = uiStateNewsFeed,
                                multiplatformEnvironment = multiplatformEnvironment,
                                onNavigate = onNavigate,
                                onNavigateInterest = onNavigateInterest,
                                onLogMarketEvent = onLogMarketEvent,
                                model = model,
                                onNavigateLocalPermissionAction = onNavigateLocalPermissionAction,
                                onNavigateAllowNotificationPermission = onNavigateAllowNotificationPermission,
                                onNavigateForYouGetStarted = onNavigateForYouGetStarted,
                                onNavigateExploreInterestsForInfixus = onNavigateExploreInterestsForInfixus,
                                onNavigateForYouGetStartedAction = onNavigateForYouGetStartedAction,
                                onClickInterestAction = onClickInterestAction,
                                onCloseForYouGetStartedAction = onCloseForYouGetStartedAction,
                                onClickInterestLongAction = onClickInterestLongAction,
                                onClickEventReadMore = onClickEventReadMore,
                                onClickEventTurnOnLocation = onClickEventTurnOnLocation,
                                storyLogger = storyLogger,
                                onClickChangeFeedAction = onClickChangeFeedAction
                            )
                        }
                    )

                    // The hasMore flag is handed to OnBottomReached, so the load-more action is
                    // tied to the feed reporting further pages. The action always goes straight to
                    // model.loadMoreEvents.
                    lazyListState.OnBottomReached(
                        0,
                        uiStateNewsFeed.hasMore
                    ) { model.loadMoreEvents() }
                }
            }
        }
    } else {
        // Grid layout sized by the tablet span count
        Column {
            // 1. Feed switch, shown only when there are items
            if (uiStateNewsFeed.items.isNotEmpty() && uiStateNewsFeed.feedSwitch is FeedSwitch) {
                // The same feed switch logic as the list branch: log "Browse-TopBar", then call
                // model.getNews(feed, feedId, false).
                if (showV1TopBar) {
                    HomeFeedSwitchV1Compose(
                        uiStateNewsFeed.feedSwitch
                    ) { feed, feedId, feedTrackingName ->
                        multiplatformLogger.logAmplitudeEvent(
                            "Browse-TopBar",
                            persistentMapOf("Section" to "News", "Item" to feedTrackingName)
                        )
                        model.getNews(feed, feedId, false)
                    }

                } else {
                    HomeFeedSwitchUiItemCompose(
                        uiStateNewsFeed.feedSwitch,
                        object : FeedSelectionListener {
                            override fun getFeed(feed: String, feedId: String, trackingName: String) {
                                multiplatformLogger.logAmplitudeEvent(
                                    "Browse-TopBar",
                                    persistentMapOf("Section" to "News", "Item" to trackingName)
                                )
                                model.getNews(feed, feedId, false)
                            }
                        }
                    )
                }
            }
            // 2. Render main content (or empty state)
            when (firstContentItem) {
                is LoadingItem -> {
                    // The grid branch lists LoadingItem alone; any other first item that is not a
                    // placeholder type reaches the grid branch in else.
                    LoadingScreen()
                }

                is LocationPermissionItem -> {
                    with(firstContentItem) {
                        LocalPermission(
                            painter = painterResource(placeholderIcon),
                            text = placeholderText,
                            isCompact = !multiplatformEnvironment.appPreferences.isFreeUser(),
                            logger = multiplatformLogger,
                            onClick = { onNavigateLocalPermissionAction?.invoke() },
                        )
                    }
                }

                is ForYouGetStartedItem -> {
                    with(firstContentItem) {
                        ForYouGetStarted(
                            painter = painterResource(placeholderIcon),
                            title = placeholderText,
                            description = placeholderSecondText,
                            isCompact = !multiplatformEnvironment.appPreferences.isFreeUser(),
                            logger = multiplatformLogger,
                            onGetStarted = { onNavigateForYouGetStarted?.invoke() }
                        )
                    }
                }

                is InfocusUpdateItem -> {
                    with(firstContentItem) {
                        // The InFocus button here calls only onNavigateExploreInterestsForInfixus.
                        // It does not go through turnOffInfocusItem as the list layout does.
                        InFocusNoContent(
                            painter = painterResource(placeholderIcon),
                            title = placeholderText,
                            description = placeholderSecondText,
                            buttonText = actionText,
                            isCompact = !multiplatformEnvironment.appPreferences.isFreeUser(),
                            logger = multiplatformLogger,
                            onGetStarted = { onNavigateExploreInterestsForInfixus?.invoke() }
                        )
                    }
                }

                is ErrorItem -> {
                    with(firstContentItem) {
                        ErrorScreen(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(placeholderIcon),
                            text = placeholderText,
                            retryText = placeholderSubText,
                            onRetry = { onNavigateTabletForYouStories?.invoke() }
                        )
                    }
                }

                is EmptyItem -> {
                    with(firstContentItem) {
                        EmptyScreen(
                            painter = painterResource(placeholderIcon),
                            text = placeholderText
                        )
                    }
                }

                else -> {
                    // 3. Content grid
                    val lazyGridState = rememberLazyGridState()

                    // The column count comes from getTabletSpanCount for the current window size
                    // class, so a resize or rotation recomposes with a new count. The grid state
                    // comes from rememberLazyGridState, which is not keyed by section, unlike the
                    // list state.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(getTabletSpanCount(LocalWindowSizeClass.current)),
                        state = lazyGridState,
                        content = {

                            addGridContentItems(
                                uiStateNewsFeed = uiStateNewsFeed,
                                multiplatformEnvironment = multiplatformEnvironment,
                                onNavigate = onNavigate,
                                onNavigateInterest = onNavigateInterest,
                                onLogMarketEvent = onLogMarketEvent,
                                model = model,
                                onNavigateLocalPermissionAction = onNavigateLocalPermissionAction,
                                onNavigateAllowNotificationPermission = onNavigateAllowNotificationPermission,
                                onNavigateForYouGetStarted = onNavigateForYouGetStarted,
                                onNavigateExploreInterestsForInfixus = onNavigateExploreInterestsForInfixus,
                                onNavigateForYouGetStartedAction = onNavigateForYouGetStartedAction,
                                onClickInterestAction = onClickInterestAction,
                                onCloseForYouGetStartedAction = onCloseForYouGetStartedAction,
                                onClickInterestLongAction = onClickInterestLongAction,
                                onClickEventReadMore = onClickEventReadMore,
                                onClickEventTurnOnLocation = onClickEventTurnOnLocation,
                                storyLogger = storyLogger,
                                onClickChangeFeedAction = onClickChangeFeedAction
                            )
                        }
                    )

                    // The same load-more rule as the list: hasMore gates the call, and the action
                    // is model.loadMoreEvents.
                    lazyGridState.OnBottomReached(
                        0,
                        uiStateNewsFeed.hasMore
                    ) { model.loadMoreEvents() }
                }
            }
        }
    }
}

/**
 * Maps each UiStateNewsFeed subtype to one full-screen composable inside a pull-to-refresh Box.
 * Disabled, Loading, Empty and Error show fixed screens, and Content goes to ContentList with
 * callbacks built from the optional handlers. The refresh indicator and the update button are
 * drawn after the state content, so they sit above it.
 */
@Composable
fun HomeScreen(
    values: PaddingValues,
    model: NewsFragmentViewModel,
    onSourceClick: ((String) -> Unit)? = null,
    onInterestIdClick: ((String) -> Unit)? = null,
    onBlindspotClick: ((String) -> Unit)? = null,
    onEnableFeedsClick: (() -> Unit)? = null,
    onOpenFeedbackClick: (() -> Unit)? = null,
    onOpenBiasRatingsClick: (() -> Unit)? = null,
    onLocationBannerClick: (() -> Unit)? = null,
    onRetryClick: (() -> Unit)? = null,
    onStoryClick: ((StoryClickParameters) -> Unit)? = null,
    onInterestClick: ((InterestClickParameters) -> Unit)? = null,
    onInterestTap: ((Interest) -> Unit)? = null,
    logger: StoryLogger? = null,
    onListStateChange: ((LazyListState) -> Unit)? = null,
    onInterestSelect: ((Interest) -> Unit)? = null,
    onInterestSelected: ((Interest) -> Unit)? = null,
    environment: MultiplatformEnvironment = koinInject()
) {
    // Drives both the pull-to-refresh gesture state and the visible indicator. The update flow
    // yields an object whose update field gates the update button and whose padding sets that
    // button's top offset.
    val isRefreshing by model.isRefreshing().collectAsState()
    val isUpdateAvailable by model.isUpdateAvailable().collectAsState()
    // Selects the branch below. In the Content branch, the close action calls onInterestClick with
    // the interest's id and name. Only when onInterestClick is null does the elvis fall back to
    // onInterestIdClick with the id, because a non-null invoke returns Unit.
    val uiState by model.uiState.collectAsState()
    // True on any tablet, or on any device whose width class is not Compact, for example a phone
    // window reported as Medium. That flag makes ContentList use the grid instead of the
    // single-column list.
    val isTabletLandscape = isDeviceTablet() ||
            LocalWindowSizeClass.current.widthSizeClass != WindowWidthSizeClass.Compact

    // A pull calls model.refresh(). The indicator shows while isRefreshing emits true, so the view
    // model must set that flag back to false to end the animation.
    val refreshState = rememberPullRefreshState(isRefreshing, { model.refresh() })

    // pullRefresh is applied before padding, so the gesture covers the whole Box while its
    // children are inset by the Scaffold's padding values.
    Box(
        modifier = Modifier
            .pullRefresh(refreshState)
            .padding(values),
        contentAlignment = Alignment.TopStart
    ) {
        // The state is held in a local val so each branch can read its subtype's fields, such as
        // placeholder, text and the Content payload, without casting.
        when (val state = uiState) {
            is UiStateNewsFeed.Disabled -> FeedsDisabled(
                modifier = Modifier,
                painter = painterResource(Res.drawable.ic_m_empty_placeholder),
                title = stringResource(Res.string.feeds_turned_off),
                description = stringResource(Res.string.feeds_turned_off_explanation),
                buttonText = stringResource(Res.string.get_started),
                isCompact = !environment.appPreferences.isFreeUser()
            ) { onEnableFeedsClick?.invoke() }

            is UiStateNewsFeed.Loading -> LoadingScreen()

            is UiStateNewsFeed.Empty -> EmptyScreen(
                painter = painterResource(state.placeholder),
                text = state.text
            )

            is UiStateNewsFeed.Error -> {
                // The screen offers two retry routes. The button calls the host's onRetryClick
                // when one is given, while onRetry reloads through model.refresh, the same call a
                // pull makes.
                ErrorScreenWithButton(
                    modifier = Modifier,
                    painter = painterResource(state.placeholder),
                    text = state.text,
                    retryText = state.subtext,
                    buttonText = stringResource(Res.string.coverage_v1_retry),
                    onButtonClick = { onRetryClick?.invoke() },
                    onRetry = model::refresh
                )
                // Being in a Box, the divider is stacked over the top edge of the error screen
                // rather than laid out below it.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .align(Alignment.TopCenter),
                    color = MaterialTheme.colorScheme.onBackground
                )
            }

            is UiStateNewsFeed.Content -> {
                // Each callback prefers the handler passed in and falls back to the view model or
                // to a default. A story click is tracked first; without onStoryClick it records
                // the impression and hands the event id to onSourceClick. A missing logger is
                // replaced by DefaultStoryLoggerHolder.logger.
                ContentList(
                    eventRequestLocationPermission = isTabletLandscape,
                    uiStateNewsFeed = state,
                    multiplatformEnvironment = environment,
                    onLogMarketEvent = model::enableGraphics,
                    onNavigate = { onFeedStoryClick(model, onStoryClick, onSourceClick, it) },
                    onNavigateInterest = { onFeedInterestClick(onInterestClick, onInterestIdClick, it) },
                    onClickEventReadMore = model::showStoryMenu,
                    onClickEventTurnOnLocation = model::hideBreakingBanner,
                    onClickChangeFeedAction = model::logSimpleAmplitudeEvent,
                    onNavigateForYouGetStartedAction = { interest -> onInterestSelect?.invoke(interest) },
                    onClickInterestAction = { interest -> onInterestTap?.invoke(interest) },
                    onCloseForYouGetStartedAction = {
                        onInterestClick?.invoke(InterestClickParameters(it.id, it.name))
                            ?: onInterestIdClick?.invoke(it.id)
                    },
                    onClickInterestLongAction = { interest -> onInterestSelected?.invoke(interest) },
                    storyLogger = logger ?: DefaultStoryLoggerHolder.logger,
                    model = model,
                    onNavigateForYouGetStarted = onOpenBiasRatingsClick,
                    onNavigateAllowNotificationPermission = onLocationBannerClick,
                    onNavigateExploreInterestsForInfixus = onOpenFeedbackClick,
                    onNavigateLocalPermissionAction = onLocationBannerClick,
                    onNavigateTabletForYouStories = onRetryClick,
                    onLazyListStateAction = onListStateChange
                )
            }
        }

        // Declared after the state content, so the indicator is drawn on top of whichever screen
        // is showing, centred at the top.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground
        )

        // The button shows only for UPDATE_AVAILABLE. Its top offset comes from the same state
        // object, so it moves with whatever padding the view model reports. Tapping it calls
        // onRefresh, which reloads the feed through the view model like a pull does.
        if (isUpdateAvailable.update == ContentUpdate.UPDATE_AVAILABLE) {
            UpdateButton(
                Modifier
                    .padding(top = isUpdateAvailable.padding)
                    .align(Alignment.TopCenter),
                onClick = { onRefresh(model) }
            )
        }
    }
}

// Top-level helpers of the news screen: optional callbacks, list-state and
// flag readers, the content list builder, item keys, and a few view-model
// forwarding actions.
private fun loadMore(model: NewsFragmentViewModel) {
    model.loadMoreEvents()
}

/**
 * Does nothing when content is null. Otherwise it reports the briefing page impression for that
 * content's section.
 */
private fun trackBriefingImpression(content: UiStateNewsFeed.Content?, model: NewsFragmentViewModel) {
    content?.let { model.trackBriefingPageImpression(it.section) }
}

private fun resumeViewModel(model: NewsFragmentViewModel) {
    model.resume()
}

private fun invokeOptionalAction(action: (() -> Unit)?) {
    action?.invoke()
}

private fun invokeOptionalCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

private fun invokeWithListState(listener: ((LazyListState) -> Unit)?, state: LazyListState) {
    listener?.invoke(state)
}

private fun readFlagState(state: State<Boolean>): Boolean = state.value

private fun readBooleanState(state: State<Boolean>): Boolean = state.value

private fun readUiState(state: State<UiStateNewsFeed?>): UiStateNewsFeed? = state.value

private fun onBrowseTopBarClick(
    logger: com.rennomex.multiplatform.repository.logger.MultiplatformLogger,
    model: NewsFragmentViewModel,
    mainSection: String,
    subsection: String,
    item: String,
) {
    logger.logAmplitudeEvent(
        name = "Browse-TopBar",
        properties =
            persistentMapOf(
                "Section" to "News",
                "Item" to item,
            ),
    )
    model.getNews(mainSection, subsection, false)
}

/**
 * Emits one lazy item for each entry in uiStateNewsFeed.items and forwards every callback
 * unchanged to ContentListItem along with the row index. It is used only by the list layout, since
 * the grid goes through addGridContentItems.
 */
private fun LazyListScope.addContentItems(
    uiStateNewsFeed: UiStateNewsFeed.Content,
    multiplatformEnvironment: MultiplatformEnvironment,
    onNavigate: (StoryClickParameters) -> Unit,
    onNavigateInterest: (InterestClickParameters) -> Unit,
    onLogMarketEvent: (String) -> Unit,
    model: NewsFragmentViewModel,
    onNavigateLocalPermissionAction: (() -> Unit)?,
    onNavigateAllowNotificationPermission: (() -> Unit)?,
    onNavigateForYouGetStarted: (() -> Unit)?,
    onNavigateExploreInterestsForInfixus: (() -> Unit)?,
    onNavigateForYouGetStartedAction: (Interest) -> Unit,
    onClickInterestAction: (Interest) -> Unit,
    onCloseForYouGetStartedAction: (Interest) -> Unit,
    onClickInterestLongAction: (Interest) -> Unit,
    onClickEventReadMore: (Story) -> Unit,
    onClickEventTurnOnLocation: () -> Unit,
    storyLogger: StoryLogger,
    onClickChangeFeedAction: (String) -> Unit,
) {
    val items = uiStateNewsFeed.items
    // Keys in one LazyColumn must be unique, or Compose throws at layout time. So no two stories
    // may share an id, and no two carousels may share a carouselId.
    items(
        count = items.size,
        key = { index -> contentItemKey(index, items[index]) },
    ) { index ->
        ContentListItem(
            item = items[index],
            index = index,
            uiStateNewsFeed = uiStateNewsFeed,
            multiplatformEnvironment = multiplatformEnvironment,
            onNavigate = onNavigate,
            onNavigateInterest = onNavigateInterest,
            onLogMarketEvent = onLogMarketEvent,
            model = model,
            onNavigateLocalPermissionAction = onNavigateLocalPermissionAction,
            onNavigateAllowNotificationPermission = onNavigateAllowNotificationPermission,
            onNavigateForYouGetStarted = onNavigateForYouGetStarted,
            onNavigateExploreInterestsForInfixus = onNavigateExploreInterestsForInfixus,
            onNavigateForYouGetStartedAction = onNavigateForYouGetStartedAction,
            onClickInterestAction = onClickInterestAction,
            onCloseForYouGetStartedAction = onCloseForYouGetStartedAction,
            onClickInterestLongAction = onClickInterestLongAction,
            onClickEventReadMore = onClickEventReadMore,
            onClickEventTurnOnLocation = onClickEventTurnOnLocation,
            storyLogger = storyLogger,
            onClickChangeFeedAction = onClickChangeFeedAction,
        )
    }
}

/**
 * Builds a stable lazy-list key from the item itself; the index is ignored. Stories use their id,
 * and the four carousel types use their carouselId. Any other item falls back to its hashCode, so
 * two equal items of such a type would produce the same key.
 */
@Suppress("UNUSED_PARAMETER")
private fun contentItemKey(
    index: Int,
    item: Any,
): Any =
    when (item) {
        is Story -> item.id
        is InterestCarousel -> item.carouselId
        is CandidatesCarousel -> item.carouselId
        is InsetsCarousel -> item.carouselId
        is DailyBriefingInsert -> item.carouselId
        else -> item.hashCode()
    }

/*
 * Sets up the news screen's scaffold, back handling, page impression tracking
 * and lifecycle hooks, and delegates the top bar, snackbar host and body to
 * their own composables.
 */
@Composable
fun NewsScreen(
    onBackPressed: () -> Unit,
    model: NewsFragmentViewModel,
    onSearchClicked: () -> Unit,
    onNotificationsClicked: () -> Unit,
    onSourceClicked: ((String) -> Unit)? = null,
    onShareClicked: ((shareUrl: String) -> Unit)? = null,
    onFactualityClicked: ((String) -> Unit)? = null,
    onRetryClicked: (() -> Unit)? = null,
    onSignInClicked: (() -> Unit)? = null,
    onSubscribeClicked: (() -> Unit)? = null,
    onTopicClicked: ((String) -> Unit)? = null,
    onCandidateClicked: ((String, String) -> Unit)? = null,
    onLocationBannerClicked: (() -> Unit)? = null,
    onEntityClicked: ((String, String) -> Unit)? = null,
    onDismissClicked: ((String) -> Unit)? = null,
    onRefreshClicked: (() -> Unit)? = null,
    onNotificationsDismissed: () -> Unit,
    onAdClicked: (() -> Unit)? = null,
    onBannerHidden: (() -> Unit)? = null,
    onForYouChecked: (() -> Unit)? = null,
    onStoryTapped: ((Story) -> Unit)? = null,
    onStoryMenuRequested: ((StoryClickParameters) -> Unit)? = null,
    onInterestClicked: ((InterestClickParameters) -> Unit)? = null,
    onInterestSelected: ((Interest) -> Unit)? = null,
    storyLogger: StoryLogger? = null,
    onListStateChanged: ((LazyListState) -> Unit)? = null,
    onScreenShown: () -> Unit,
) {
    // This scope is handed to NewsScreenContent and is cancelled when NewsScreen leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the snackbar queue and any snackbar on screen survive recomposition. The
    // message flow is passed as a State object so NewsSnackBarHost reads it itself.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackBarMessage = model.snackBarMessage.collectAsState()

    val topAppBarState = rememberTopAppBarState()
    // enterAlways collapses the top bar as content scrolls up and brings it back on any downward
    // scroll. It only works because the Scaffold below attaches this behaviour's
    // nestedScrollConnection.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)

    // Always enabled, so system back is handled here on every back press. It calls
    // onSubscribeClicked when that is non-null and otherwise does nothing; onBackPressed is not
    // called from this handler.
    BackHandler(enabled = true) {
        onSubscribeClicked.invokeOptionalCallback()
    }

    // Kept as a State object rather than a value. The same instance goes to NewsTopBar as
    // useV1TopBarState and to NewsScreenContent as dialogOpen, so both read it when they need it.
    val showV1TopBar = model.showV1TopBar.collectAsState()

    // Read state before PostHog impression tracking
    val hasSpecial = model.hasSpecial.collectAsState()
    val uiState by model.uiState.collectAsState()
    // Null for every state other than Content, which keeps the impression effect below from firing
    // on loading, error, empty or disabled screens.
    val content = uiState as? UiStateNewsFeed.Content

    // The page key is the section, and ready is true only for Content. The impression lambda
    // captures this composition's content and forces it non-null. It relies on the effect calling
    // onImpression only while ready is true; otherwise the !! throws.
    PostHogPageImpressionEffect(
        pageKey = content?.section,
        ready = content != null,
        onImpression = { trackBriefingImpression(content!!, model) }
    )

    // Runs on every ON_RESUME, including the first one after the screen appears, so model.resume
    // is called again each time the user returns to the screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.resume()
    }

    // Zero content insets mean the Scaffold adds no system bar padding, so paddingValues carry
    // only the top bar and snackbar space. Each NewsScreenContent argument is matched by its
    // explicit name to a differently named NewsScreen parameter. For example, onSourceClicked
    // feeds onStoryClick and onBackPressed feeds onInterestRemovalCancel, so follow the argument
    // list, not the names, when rewiring.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            NewsTopBar(
                scrollBehavior = scrollBehavior,
                useV1TopBarState = showV1TopBar,
                model = model,
                onEditionsClicked = onRetryClicked,
                onBlindspotClicked = onBannerHidden,
                onForYouClicked = onLocationBannerClicked,
                flagState = hasSpecial
            )
        },
        snackbarHost = {
            NewsSnackBarHost(
                snackBarHostState = snackbarHostState,
                model = model,
                onClick = onNotificationsClicked,
                snackMessage = snackBarMessage
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    ) { paddingValues ->
        NewsScreenContent(
            model = model,
            innerPadding = paddingValues,
            scope = coroutineScope,
            logger = storyLogger,
            onBlindspotEditTap = onScreenShown,
            onStoryClick = onSourceClicked,
            onInterestClick = onShareClicked,
            onFilterTap = onFactualityClicked,
            onEditFilters = onRetryClicked,
            onManageInterestsClick = onSignInClicked,
            onSearchClick = onRefreshClicked,
            onProfileClick = onAdClicked,
            onSubscriptionDismissed = onForYouChecked,
            onSourceClick = onStoryMenuRequested,
            onLinkClick = onInterestClicked,
            onShareStory = onInterestSelected,
            onTopicClick = onListStateChanged,
            onStoryFilterTap = onDismissClicked,
            onToggleInterest = onStoryTapped,
            onStoryInterestTap = onEntityClicked,
            onSubscriptionSelected = onTopicClicked,
            onBlindspotFilterSelected = onCandidateClicked,
            onNotificationsDismissed = onNotificationsDismissed,
            onInterestRemovalConfirm = onSearchClicked,
            onInterestRemovalCancel = onBackPressed,
            dialogOpen = showV1TopBar
        )
    }
}

/**
 * The extension and the invokeOptionalCallback(callback) helper above both compile to a static
 * method taking one nullable function. The explicit JVM name keeps the two from clashing in this
 * file's class.
 */
@JvmName("invokeOptionalCallbackOnReceiver")
private fun (() -> Unit)?.invokeOptionalCallback() {
    // A null receiver makes this a no-op, so the back handler does nothing when no callback was
    // given.
    this?.invoke()
}
