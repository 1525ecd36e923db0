/*
 * Builds the saved-stories screen from a Scaffold, a snackbar host and a swipe-refresh story list,
 * with a story-menu dialog host drawn over the list. Every piece of screen state comes from
 * SavedEventsViewModel flows read with collectAsState, so each new emission recomposes only the
 * parts that read it. User actions either call view-model methods directly or go out through the
 * navigation lambdas passed in. A single scroll behavior is shared by both top-bar variants and by
 * the Scaffold, so scrolling the list is what collapses or restores whichever bar is showing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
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
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.SavedEventsViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.tab_followed_stories

import org.jetbrains.compose.resources.stringResource

/**
 * The warnings on parameter count and function length are suppressed because the screen receives
 * every navigation and menu callback as its own parameter instead of grouping them.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun SavedEventsScreen(
    onNavigateBack: () -> Unit,
    onSettingsClick: () -> Unit,
    model: SavedEventsViewModel,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onSourceClick: (String) -> Unit,
    onStoryMenuAction: (storyId: String) -> Unit,
    onStoryForward: (storyId: String, comment: String) -> Unit,
    onStoryMenuClick: (story: Story) -> Unit,
    onStoryCardMenuClick: (storyCard: StoryCardV1) -> Unit,
    onRemovalSettingsClick: () -> Unit,
    onStoryActionSelected: (storyId: String) -> Unit,
    logger: StoryLogger,
    onBackClick: () -> Unit,
    onTopicClick: (String) -> Unit,
    onRemovalDialogDismiss: () -> Unit,
) {
    // When this flag emits, the top bar recomposes into the other variant; the same value is also
    // passed to the dialog host as showV1TopBar.
    val updateShowV1Topbar by model.getShowV1TopBar().collectAsState()
    val dialog by model.dialog.collectAsState()
    val snackBarMessage by model.snackBarMessage.collectAsState()
    // remember keeps one SnackbarHostState across recompositions; a new instance on each pass
    // would drop a snackbar that is queued or showing.
    val snackbarHostState = remember { SnackbarHostState() }

    // With enterAlways, the bar collapses as content scrolls forward and starts reappearing as
    // soon as scrolling reverses; rememberTopAppBarState keeps the collapse offset across
    // recompositions.
    val behavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(
            rememberTopAppBarState(),
        )

    // The nestedScroll connection passes the list's scroll deltas up to the behavior; without it
    // neither top bar would collapse when the list scrolls.
    Scaffold(
        modifier =
            Modifier
                .layoutId("savedStoriesList")
                .nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // The V1 bar gets the same title and behavior as the centered bar, with
                // onBackClick and an empty lambda as its last two arguments.
                if (updateShowV1Topbar) {
                    SettingsCollapsingTopBarV1Compose(
                        stringResource(Res.string.tab_followed_stories),
                        behavior,
                        onBackClick,
                        {},
                    )
                } else {
                    // Background is used for both the normal and the scrolled container color, so
                    // this bar does not change color when content scrolls under it.
                    CenterAlignedTopAppBar(
                        title = { Text(stringResource(Res.string.tab_followed_stories)) },
                        navigationIcon = {
                            IconButton(onClick = { onBackClick() }) {
                                // The content description is the fixed string "back" rather than a
                                // string resource.
                                Icon(
                                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                    contentDescription = "back",
                                )
                            }
                        },
                        actions = {
                            Text(text = "")
                        },
                        colors =
                            TopAppBarDefaults.topAppBarColors(
                                containerColor = MaterialTheme.colorScheme.background,
                                scrolledContainerColor = MaterialTheme.colorScheme.background,
                                titleContentColor = MaterialTheme.colorScheme.onBackground,
                            ),
                        scrollBehavior = behavior,
                    )

                    // Box stacks its children, so the divider is pinned to the bottom edge over
                    // the bar instead of below it; only the centered-bar branch draws it.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outlineVariant,
                        modifier = Modifier.padding(top = 12.dp).align(Alignment.BottomCenter),
                    )
                }
            }
        },
        snackbarHost = {
            GroundSnackbarHost(
                state = snackbarHostState,
                message = snackBarMessage,
                callback = { model.snackbarMessageShown() },
                messageHandler = {
                    if (it.actionId == "interest_removal_settings") {
                        // Only the action id "interest_removal_settings" is routed here, and any
                        // other action id is ignored; the callback above tells the model the
                        // message was shown.
                        onRemovalSettingsClick()
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { values ->

        val isRefreshing by model.isRefreshing().collectAsState()
        // The feed and refresh flows are read inside the content lambda, so their emissions
        // recompose the list and leave the top bar alone.
        val feed by model.uiState.collectAsState()
        val updateButton by model.isUpdateAvailable().collectAsState()

        // Both menu callbacks open the same view-model story menu, and the last two callbacks
        // start a refresh and a load of more events.
        SwipeRefreshStoriesList(
            values,
            isRefreshing,
            feed,
            updateButton,
            logger,
            onStoryClick,
            onInterestClick,
            onSourceClick,
            { it ->
                model.showStoryMenu(it)
            },
            { story ->
                model.showStoryMenu(story)
            },
            onTopicClick,
            { model.refresh() },
            { model.loadMoreEvents() },
        )

        // Handle dialogs using the utility function
        FeedStoryMenuDialogHost(
            onNavigateAbout = onNavigateBack,
            onNavigateSettings = onSettingsClick,
            state = dialog,
            onDialogDismiss = { model.clearDialogs() },
            hideMenu = { model.clearStoryMenu() },
            onSubscribe = { model.showSubscriptionRequired(it) },
            onStoryMenuAction = onStoryMenuAction,
            onStoryMenuClick = onStoryMenuClick,
            onStoryCardMenuClick = onStoryCardMenuClick,
            onShowLessLikeThis = { model.showLessLikeThis(it) },
            onShowSavedState = { storyId, saved ->
                if (saved) {
                    // The saved flag from the dialog decides the call: true saves the story for
                    // later and false removes it.
                    model.saveForLater(storyId)
                } else {
                    model.unsaveForLater(storyId)
                }
            },
            onForward = { onStoryForward(it, "") },
            selectInterestForRemoval = { model.toggleRemovalInterest(it) },
            selectAllInterestsForRemoval = { model.toggleAllRemovalInterests() },
            saveInterestRemoval = { model.saveInterestRemovalDialog() },
            onShowRemovalSettings = onRemovalSettingsClick,
            onShowInterestRemoval = onStoryActionSelected,
            onRemovalDialogDismiss = onRemovalDialogDismiss,
            showV1TopBar = updateShowV1Topbar,
        )
    }
}
