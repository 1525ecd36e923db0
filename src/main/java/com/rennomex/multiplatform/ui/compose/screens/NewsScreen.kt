package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.ForYouGetStarted
import com.rennomex.multiplatform.ui.compose.InFocusNoContent
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.LocalPermission
import com.rennomex.multiplatform.ui.compose.feeditems.HomeFeedSwitchUiItemCompose
import com.rennomex.multiplatform.ui.compose.feeditems.HomeFeedSwitchV1Compose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.EmptyItem
import com.rennomex.multiplatform.ui.domain.ErrorItem
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.domain.ForYouGetStartedItem
import com.rennomex.multiplatform.ui.domain.InfocusUpdateItem
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.LocationPermissionItem
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.listener.FeedSelectionListener
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.windowsizeclass.LocalWindowSizeClass
import com.rennomex.multiplatform.ui.windowsizeclass.getTabletSpanCount
import kotlinx.collections.immutable.persistentMapOf
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

/**
 * Renders the news feed for one content state. The first item of the feed decides whether a
 * full-screen placeholder is shown or the scrolling list or grid of items. When
 * eventRequestLocationPermission is false, the layout is a single-column list. When it is true,
 * the layout is a grid whose column count comes from the window size class.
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
    val showV1TopBar by model.showV1TopBar
        .collectAsState()

    // Only the first item is checked here. A placeholder item in first position replaces the whole
    // feed, so later items are not rendered in that case.
    val firstContentItem: Any? = firstContentItem(uiStateNewsFeed)

    // Both branches below repeat the same feed switch and placeholder handling. A change to one
    // branch usually needs the same change in the other.
    if (!eventRequestLocationPermission) {
        // Single column list layout
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // 1. Feed switch, shown only when there are items
            if (uiStateNewsFeed.items.isNotEmpty() && uiStateNewsFeed.feedSwitch is FeedSwitch) {
                // The top bar style is a collected state, so changing it recomposes this screen
                // and swaps the feed switch composable in place.
                if (showV1TopBar) {
                    HomeFeedSwitchV1Compose(
                        uiStateNewsFeed.feedSwitch
                    ) { feed, feedId, feedTrackingName ->
                        multiplatformLogger.logAmplitudeEvent(
                            "Browse-TopBar",
                            persistentMapOf("Section" to "News", "Item" to feedTrackingName)
                        )
                        // The event is logged before the new feed is requested, so the tracking
                        // name is recorded even if loading it fails.
                        model.getNews(feed, feedId)
                    }

                } else {
                    // Same behaviour as the V1 switch, but wired through a listener object instead
                    // of a lambda.
                    HomeFeedSwitchUiItemCompose(
                        uiStateNewsFeed.feedSwitch,
                        object : FeedSelectionListener {
                            override fun getFeed(feed: String, feedId: String, trackingName: String) {
                                multiplatformLogger.logAmplitudeEvent(
                                    "Browse-TopBar",
                                    persistentMapOf("Section" to "News", "Item" to trackingName)
                                )
                                model.getNews(feed, feedId)
                            }
                        }
                    )
                }
            }
            // 2. Render main content (or empty state)
            when (firstContentItem) {
                // In the list layout, a missing first item shows the loading screen rather than an
                // empty list.
                null, is LoadingItem -> {
                    LoadingScreen()
                }

                is LocationPermissionItem -> {
                    with(firstContentItem) {
                        LocalPermission(
                            localEmptyIcon = painterResource(placeholderIcon),
                            localEmptyText = placeholderText,
                            isFreeUser = multiplatformEnvironment.appPreferences.isFreeUser,
                            multiplatformLogger = multiplatformLogger,
                            permissionNavigateActionCompose = { onNavigateLocalPermissionAction?.invoke() },
                        )
                    }
                }

                is ForYouGetStartedItem -> {
                    with(firstContentItem) {
                        ForYouGetStarted(
                            contentIcon = painterResource(placeholderIcon),
                            contentTitle = placeholderText,
                            contentDescription = placeholderSecondText,
                            isFreeUser = multiplatformEnvironment.appPreferences.isFreeUser,
                            multiplatformLogger = multiplatformLogger,
                            dismiss = { onNavigateForYouGetStarted?.invoke() }
                        )
                    }
                }

                is InfocusUpdateItem -> {
                    // In the list layout, the action first turns Infocus off for this item and
                    // only then navigates. The grid layout only navigates.
                    with(firstContentItem) {
                        InFocusNoContent(
                            localEmptyIcon = painterResource(placeholderIcon),
                            placeholderFirstText = placeholderText,
                            placeholderSecondText = placeholderSecondText,
                            actionText = actionText,
                            isFreeUser = multiplatformEnvironment.appPreferences.isFreeUser,
                            multiplatformLogger = multiplatformLogger,
                            navigateAction = {
                                model.turnInfocusOff(firstContentItem)
                                onNavigateExploreInterestsForInfixus?.invoke()
                            }
                        )
                    }
                }

                is EmptyItem -> {
                    with(firstContentItem) {
                        EmptyScreen(
                            contentIcon = painterResource(placeholderIcon),
                            contentTitle = placeholderText
                        )
                    }
                }

                is ErrorItem -> {
                    // The error action leads to the tablet For You stories, not to a retry. The
                    // callback is optional and does nothing when null.
                    with(firstContentItem) {
                        ErrorScreen(
                            modifier = Modifier.fillMaxSize(),
                            contentIcon = painterResource(placeholderIcon),
                            contentTitle = placeholderText,
                            contentDescription = placeholderSubText,
                            navigateAction = { onNavigateTabletForYouStories?.invoke() }
                        )
                    }
                }

                else -> {
                    // 3. Content list
                    val lazyListState = rememberForeverLazyListState(
                        key = "news" + uiStateNewsFeed.section,
                        groupId = ""
                    )

                    // SideEffect runs after every successful composition. The caller therefore
                    // receives the current list state again on each recomposition, not only once.
                    SideEffect {
                        onLazyListStateAction?.invoke(lazyListState)
                    }

                    // Item rendering is delegated, so the placeholder checks above apply only to
                    // the first item and not to the items built here.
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

                    // Paging is triggered from the list state and gated by hasMore, so further
                    // loads are requested only while the feed reports more items.
                    OnBottomReached(
                        lazyListState,
                        0,
                        uiStateNewsFeed.hasMore
                    ) { model.loadMoreNews() }
                }
            }
        }
    } else {
        // Grid layout sized by the tablet span count
        Column {
            // 1. Feed switch, shown only when there are items
            if (uiStateNewsFeed.items.isNotEmpty() && uiStateNewsFeed.feedSwitch is FeedSwitch) {
                // Same feed switch as in the list layout. It is shown only when there are items
                // and a FeedSwitch is present.
                if (showV1TopBar) {
                    HomeFeedSwitchV1Compose(
                        uiStateNewsFeed.feedSwitch
                    ) { feed, feedId, feedTrackingName ->
                        multiplatformLogger.logAmplitudeEvent(
                            "Browse-TopBar",
                            persistentMapOf("Section" to "News", "Item" to feedTrackingName)
                        )
                        model.getNews(feed, feedId)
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
                                model.getNews(feed, feedId)
                            }
                        }
                    )
                }
            }
            // 2. Render main content (or empty state)
            when (firstContentItem) {
                is LoadingItem -> {
                    // Unlike the list layout, a null first item is not matched here. It falls
                    // through to the grid content.
                    LoadingScreen()
                }

                is LocationPermissionItem -> {
                    with(firstContentItem) {
                        LocalPermission(
                            localEmptyIcon = painterResource(placeholderIcon),
                            localEmptyText = placeholderText,
                            isFreeUser = multiplatformEnvironment.appPreferences.isFreeUser,
                            multiplatformLogger = multiplatformLogger,
                            permissionNavigateActionCompose = { onNavigateLocalPermissionAction?.invoke() },
                        )
                    }
                }

                is ForYouGetStartedItem -> {
                    with(firstContentItem) {
                        ForYouGetStarted(
                            contentIcon = painterResource(placeholderIcon),
                            contentTitle = placeholderText,
                            contentDescription = placeholderSecondText,
                            isFreeUser = multiplatformEnvironment.appPreferences.isFreeUser,
                            multiplatformLogger = multiplatformLogger,
                            dismiss = { onNavigateForYouGetStarted?.invoke() }
                        )
                    }
                }

                is InfocusUpdateItem -> {
                    // Here the action only navigates and leaves Infocus unchanged.
                    with(firstContentItem) {
                        InFocusNoContent(
                            localEmptyIcon = painterResource(placeholderIcon),
                            placeholderFirstText = placeholderText,
                            placeholderSecondText = placeholderSecondText,
                            actionText = actionText,
                            isFreeUser = multiplatformEnvironment.appPreferences.isFreeUser,
                            multiplatformLogger = multiplatformLogger,
                            navigateAction = { onNavigateExploreInterestsForInfixus?.invoke() }
                        )
                    }
                }

                is ErrorItem -> {
                    with(firstContentItem) {
                        ErrorScreen(
                            modifier = Modifier.fillMaxSize(),
                            contentIcon = painterResource(placeholderIcon),
                            contentTitle = placeholderText,
                            contentDescription = placeholderSubText,
                            navigateAction = { onNavigateTabletForYouStories?.invoke() }
                        )
                    }
                }

                is EmptyItem -> {
                    with(firstContentItem) {
                        EmptyScreen(
                            contentIcon = painterResource(placeholderIcon),
                            contentTitle = placeholderText
                        )
                    }
                }

                else -> {
                    // 3. Content grid
                    val lazyGridState = rememberLazyGridState()

                    // The column count is read from the current window size class, so a size
                    // change recomposes the grid with a new span count.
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

                    // Same paging rule as the list: more news is loaded from the bottom of the
                    // grid only while hasMore is set.
                    OnBottomReached(
                        lazyGridState,
                        0,
                        uiStateNewsFeed.hasMore
                    ) { model.loadMoreNews() }
                }
            }
        }
    }
}
