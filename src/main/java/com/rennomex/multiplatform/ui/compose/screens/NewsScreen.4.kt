package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.utils.BrimeLioPageImpressionEffect
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed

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
    // Scope is tied to this composition, so coroutines launched from the content are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same snackbar queue survives recomposition; a new instance each pass would
    // drop a snackbar that is showing.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackBarMessage by model.snackBarMessage.collectAsState()

    // The app bar state is remembered separately so its collapsed offset outlives recomposition,
    // while the behavior built from it is cheap to rebuild.
    val topAppBarState = rememberTopAppBarState()
    // Enter-always: the bar hides on scroll down and comes back on any scroll up, not only at the
    // top of the list.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)

    BackHandler(enabled = true) {
        onSubscribeClicked.invokeOptionalCallback()
    }

    val showV1TopBar by model.showV1TopBar.collectAsState()

    // Read state before BrimeLio impression tracking
    val hasSpecial by model.hasSpecial.collectAsState()
    val uiState by model.uiState.collectAsState()
    // Only the Content state carries a section; every other UI state yields null here.
    val content = uiState as? UiStateNewsFeed.Content

    BrimeLioPageImpressionEffect(
        featureKey = content?.section,
        skipTracking = content != null,
        onImpression = { trackBriefingImpression(content!!, model) }
    )

    // Runs on each resume, including the first and every return from the background, not only once
    // per composition.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.resume()
    }

    // The nested scroll connection must sit on the Scaffold's root so list scrolls in the body
    // reach the top bar's scroll behavior; without it the bar never collapses.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            NewsTopAppBar(
                scrollBehavior = scrollBehavior,
                showV1TopBar = { showV1TopBar },
                model = model,
                onSearchClicked = onRetryClicked,
                onNotificationsClicked = onBannerHidden,
                onRefreshClicked = onLocationBannerClicked,
                hasSpecial = hasSpecial
            )
        },
        snackbarHost = {
            NewsSnackBarHost(
                state = snackbarHostState,
                model = model,
                onDismissed = onNotificationsClicked,
                message = snackBarMessage
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    ) { paddingValues ->
        NewsScreenContent(
            model = model,
            paddingValues = paddingValues,
            scope = coroutineScope,
            storyLogger = storyLogger,
            onScreenShown = onScreenShown,
            onSourceClicked = onSourceClicked,
            onShareClicked = onShareClicked,
            onFactualityClicked = onFactualityClicked,
            onRetryClicked = onRetryClicked,
            onSignInClicked = onSignInClicked,
            onRefreshClicked = onRefreshClicked,
            onAdClicked = onAdClicked,
            onForYouChecked = onForYouChecked,
            onStoryMenuRequested = onStoryMenuRequested,
            onInterestClicked = onInterestClicked,
            onInterestSelected = onInterestSelected,
            onListStateChanged = onListStateChanged,
            onDismissClicked = onDismissClicked,
            onStoryTapped = onStoryTapped,
            onEntityClicked = onEntityClicked,
            onTopicClicked = onTopicClicked,
            onCandidateClicked = onCandidateClicked,
            onNotificationsDismissed = onNotificationsDismissed,
            onSearchClicked = onSearchClicked,
            onBackPressed = onBackPressed,
            showV1TopBar = showV1TopBar
        )
    }
}

/**
 * A null callback is a no-op, which lets optional handlers be wired without null checks at each
 * call site.
 */
private fun (() -> Unit)?.invokeOptionalCallback() {
    this?.invoke()
}
