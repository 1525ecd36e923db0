/*
 * Renders the Recent Events feed as a Material 3 Scaffold whose top bar, snackbar host and body
 * all read StateFlows from RecentEventsViewModel through collectAsState. RecentEventsScreen
 * collects the top-bar flag, dialog state and snackbar message once and hands them down. The body
 * collects refresh, feed and update-button state itself. Gestures go either to the caller's
 * callbacks or straight to view-model methods such as refresh, loadMoreEvents and showStoryMenu.
 * The top bar and the scaffold share one TopAppBarScrollBehavior, so scrolling the list moves the
 * bar.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.common.SwipeRefreshStoriesList
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogHost
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.FeedStoryMenuDialogState
import com.rennomex.multiplatform.ui.viewmodel.RecentEventsViewModel
import com.rennomex.multiplatform.ui.viewmodel.UIUpdateButton
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.recent_stories
import org.jetbrains.compose.resources.stringResource

/**
 * The actual composable screen for the Recent Events feed.
 */
@Composable
fun RecentEventsScreen(
    onDialogDismiss: () -> Unit,
    onDialogConfirm: () -> Unit,
    model: RecentEventsViewModel,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onStoryAction: (String) -> Unit,
    onStoryIdSelected: (String) -> Unit,
    onStoryForward: (String, String) -> Unit,
    onStoryMenuClick: (Story) -> Unit,
    onStoryCardMenuClick: (StoryCardV1) -> Unit,
    onRemovalSettingsClick: () -> Unit,
    onStoryPinned: (String) -> Unit,
    logger: StoryLogger,
    onBack: () -> Unit,
    onTopicClick: (String) -> Unit,
    onMenuDismissed: () -> Unit
) {
    // The same showTopBar value goes to both the top bar and the body, so the bar and the story
    // menu dialogs always agree on whether the V1 form is shown.
    val showTopBar by model.showV1TopBar.collectAsState()
    val dialogState by model.dialog.collectAsState()
    val snackBarMessage by model.snackBarMessage.collectAsState()
    // remember keeps one SnackbarHostState across recompositions; creating a new one on each pass
    // would drop a snackbar that is currently on screen.
    val snackbarHostState = remember { SnackbarHostState() }

    // rememberTopAppBarState holds the bar's collapse offset across recompositions.
    // enterAlwaysScrollBehavior hides the bar when the list scrolls down and brings it back on any
    // scroll up.
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
        state = topAppBarState
    )

    // nestedScroll on the Scaffold routes scroll deltas from the list inside the content to
    // scrollBehavior; without it the bar would stay fixed. The layoutId tag lets an enclosing
    // layout find this node by the "savedStoriesList" id.
    Scaffold(
        modifier = Modifier
            .layoutId("savedStoriesList")
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { topAppBar(scrollBehavior, onBack, showTopBar) },
        snackbarHost = {
            snackbarHostContent(
                snackbarHostState,
                model,
                onRemovalSettingsClick,
                snackBarMessage
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        scaffoldContent(
            model,
            logger,
            onStoryClick,
            onInterestClick,
            onStoryAction,
            onTopicClick,
            onDialogDismiss,
            onDialogConfirm,
            onStoryIdSelected,
            onStoryMenuClick,
            onStoryCardMenuClick,
            onStoryForward,
            onRemovalSettingsClick,
            onStoryPinned,
            onMenuDismissed,
            dialogState,
            showTopBar,
            paddingValues
        )
    }
}

/**
 * Draws the refreshable story list and the story menu dialog host, padded by the Scaffold's
 * paddingValues so the list clears the top bar. Menu taps in the list call model.showStoryMenu
 * directly. The onStoryMenuClick and onStoryCardMenuClick parameters reach only the dialog host,
 * never the list.
 */
@Composable
private fun scaffoldContent(
    model: RecentEventsViewModel,
    logger: StoryLogger,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onStoryAction: (String) -> Unit,
    onTopicClick: (String) -> Unit,
    onDialogDismiss: () -> Unit,
    onDialogConfirm: () -> Unit,
    onStoryIdSelected: (String) -> Unit,
    onStoryMenuClick: (Story) -> Unit,
    onStoryCardMenuClick: (StoryCardV1) -> Unit,
    onStoryForward: (String, String) -> Unit,
    onRemovalSettingsClick: () -> Unit,
    onStoryPinned: (String) -> Unit,
    onMenuDismissed: () -> Unit,
    dialogState: FeedStoryMenuDialogState?,
    showTopBar: Boolean,
    paddingValues: PaddingValues
) {
    // Reading these three flows here, rather than in RecentEventsScreen, limits the recompositions
    // they cause to this body.
    val isRefreshing by model.isRefreshing.collectAsState()
    val uiState by model.uiState.collectAsState()
    val isUpdateAvailable by model.isUpdateAvailable.collectAsState()

    // Swipe-to-refresh calls model.refresh, and reaching the end of the list calls
    // model.loadMoreEvents to fetch the next page. isUpdateAvailable is passed as the list's
    // update button state.
    SwipeRefreshStoriesList(
        values = paddingValues,
        isRefreshing = isRefreshing,
        feed = uiState,
        button = isUpdateAvailable,
        logger = logger,
        onStoryClick = onStoryClick,
        onInterestClick = onInterestClick,
        onStoryActionClick = onStoryAction,
        onStoryMenuClick = { story: Story -> model.showStoryMenu(story) },
        onStoryCardClick = { story: StoryCardV1 -> model.showStoryMenu(story) },
        onFeedbackEmail = onTopicClick,
        onRefresh = { model.refresh() },
        onBottomReached = { model.loadMoreEvents() }
    )

    // The dialog host is drawn after the list inside the same content, so its dialogs appear over
    // the feed. showV1TopBar follows showTopBar, so the menu takes its V1 form only with the V1
    // top bar.
    FeedStoryMenuDialogHost(
        onNavigateAbout = onDialogDismiss,
        onNavigateSettings = onDialogConfirm,
        state = dialogState,
        onDialogDismiss = model::clearDialogs,
        hideMenu = model::clearStoryMenu,
        onSubscribe = model::showSubscriptionRequired,
        onStoryMenuAction = onStoryIdSelected,
        onStoryMenuClick = onStoryMenuClick,
        onStoryCardMenuClick = onStoryCardMenuClick,
        onShowLessLikeThis = model::showLessLikeThis,
        onShowSavedState = { id, isBookmarked ->
            if (isBookmarked) {
                // The dialog host reports saving through one callback with a flag. true saves the
                // story id for later.
                model.saveForLater(id)
            } else {
                // false removes the same id from the saved stories.
                model.unsaveForLater(id)
            }
        },
        onForward = { discoveryHidingInterests ->
            onStoryForward(discoveryHidingInterests, "")
        },
        selectInterestForRemoval = model::toggleRemovalInterest,
        selectAllInterestsForRemoval = model::toggleAllRemovalInterests,
        saveInterestRemoval = model::saveInterestRemovalDialog,
        onShowRemovalSettings = onRemovalSettingsClick,
        onShowInterestRemoval = onStoryPinned,
        onRemovalDialogDismiss = onMenuDismissed,
        showV1TopBar = showTopBar,
    )
}

/**
 * Composable that encapsulates the top app bar.
 * It decides between showing the V1 collapsing top bar or a CenterAlignedTopAppBar
 * with a divider, based on the showTopBar state.
 */
@Composable
private fun topAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    onBack: () -> Unit,
    showTopBar: Boolean
) {
    // The Box gives the non-V1 branch a parent to align against, so the divider can sit at the
    // bar's bottom edge with align(BottomCenter).
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        if (showTopBar) {
            // The V1 bar shows the localized recent_stories title and uses the shared
            // scrollBehavior. It has no trailing actions.
            SettingsCollapsingTopBarV1Compose(
                title = stringResource(Res.string.recent_stories),
                scrollBehavior = scrollBehavior,
                onNavigateBack = onBack,
                trailingActions = {}
            )
        } else {
            // The non-V1 bar has an empty title. Both container colors are the background color,
            // so the bar keeps the same color when content scrolls under it.
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { onBack() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                actions = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    scrolledContainerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground
                ),
                scrollBehavior = scrollBehavior
            )
            // Add divider after the top app bar when showTopBar is false
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .align(Alignment.BottomCenter),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}

/**
 * Composable that encapsulates the Snackbar host.
 * The "interest_removal_settings" action opens the removal settings.
 */
@Composable
private fun snackbarHostContent(
    hostState: SnackbarHostState,
    model: RecentEventsViewModel,
    onRemovalSettingsClick: () -> Unit,
    snackBarMessage: SnackBarMessage?
) {
    // GroundSnackbarHost shows the current message and invokes callback, which reports to the view
    // model through snackbarMessageShown. Its messageHandler is given the message when the action
    // is used.
    GroundSnackbarHost(
        state = hostState,
        message = snackBarMessage,
        callback = { model.snackbarMessageShown() },
        messageHandler = { message ->
            if (message.actionId == "interest_removal_settings") {
                // Only the "interest_removal_settings" action id opens the removal settings. Any
                // other action id is ignored here.
                onRemovalSettingsClick()
            }
        }
    )
}
