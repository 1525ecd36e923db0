/*
 * Renders the alerts feed by collecting the view model's state flows and choosing one of four
 * screens: loading, error, empty or content. Share, delete and open actions are first reported to
 * the view model's tracking calls and then carried out. Share and the delete undo run in a
 * coroutine scope that belongs to the screen. Paging is separate: LoadMoreAtEnd watches the shared
 * list state and asks the view model for more. The clear-all confirmation lives only in local
 * composition state.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.compose.alerts.ConfirmDeleteAlertsDialogCompose
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateAlertsFeed

import kotlinx.coroutines.launch

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.alerts_empty_title
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_settings_notifications
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_delete_alerts_v1
import obdebex.ground_multiplatform.generated.resources.nav_notifications
import obdebex.ground_multiplatform.generated.resources.notifications_clear_all
import obdebex.ground_multiplatform.generated.resources.notifications_settings

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The notifications tab: the view model's alerts as swipeable cards (share and delete behind each card, delete
 * with an undo snackbar), pull to refresh, the next page when the end is reached, and a top bar with the
 * notification settings and "clear all" (after a confirmation). Opening an alert goes to [onAlertClick].
 */
@Composable
fun AlertsScreen(
    model: AlertsActivityViewModel,
    sourceScreen: () -> String,
    windowInsets: WindowInsets,
    logger: MultiplatformLogger,
    environment: MultiplatformEnvironment,
    onFeedback: (String, AuthUser) -> Unit,
    onSettings: () -> Unit,
    onShare: (StoryContent) -> Unit,
    onShareText: (String) -> Unit,
    onAlertClick: (Alert) -> Unit,
) {
    // Each new UI state recomposes the screen, and the when further down picks which screen to
    // show.
    val feed by model.getUiState().collectAsState()
    // This one flag drives both the pull-refresh state and the indicator, so the spinner stays up
    // until the view model reports the refresh is done.
    val isRefreshing by model.isRefreshing().collectAsState()
    // Remembered so that the Scaffold's host and every delete snackbar share one instance across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Coroutines launched here for sharing and for the delete snackbar are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // One list state is shared by the LazyColumn, LoadMoreAtEnd and the scroll-to-top collector,
    // so all three see the same scroll position.
    val listState = rememberLazyListState()
    // A pinned behaviour keeps the top bar in place. The nestedScroll modifier on the Scaffold is
    // what feeds it the list's scroll events.
    val behavior = TopAppBarDefaults.pinnedScrollBehavior()
    // While this is true the clear-all dialog at the bottom is shown; both of its buttons set it
    // back to false.
    var confirmClearAll by remember { mutableStateOf(false) }

    // Keyed on Unit, so the impression is tracked once each time the screen enters composition,
    // using the source screen read at that moment.
    LaunchedEffect(Unit) { model.trackPageImpression(sourceScreen()) }
    // The collector runs for as long as this list state lives. Each event scrolls the list back to
    // its first item with animation.
    LaunchedEffect(listState) { model.getScrollToTopEvents().collect { listState.animateScrollToItem(0) } }

    // The trailing Unit makes the lambda return Unit instead of the launched Job, so it fits an
    // (Alert) -> Unit callback. The share is tracked with the "Swipe" source before the story
    // loads.
    val onShareAlert = { alert: Alert ->
        model.trackAlertShare(alert, "Swipe")
        scope.launch { alertShareStoryLoader(alert, model, onShareText, onShare, logger) }
        Unit
    }
    // Same Unit return as the share handler. The snackbar coroutine is what later either restores
    // the alert or removes it for good.
    val onDeleteAlert = { alert: Alert ->
        model.trackAlertDelete(alert, "Swipe")
        // Hidden at once; removed for good when the snackbar closes without undo.
        model.prepareRemoveAlert(alert)
        scope.launch { AlertDeleteSnackbar()(snackbarHostState, model, alert) }
        Unit
    }
    // The list position is passed only to tracking; navigation receives just the alert.
    val onOpenAlert = { alert: Alert, position: Int ->
        model.trackAlertOpened(alert, position)
        onAlertClick(alert)
    }

    // The Scaffold applies the given window insets and then passes padding values into its content
    // lambda.
    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        contentWindowInsets = windowInsets,
        topBar = {
            TobBarV1Compose(
                title = stringResource(Res.string.nav_notifications),
                scrollBehavior = behavior,
                actionContent = {
                    IconButton(onClick = onSettings) {
                        Icon(
                            painter = painterResource(Res.drawable.ic_m_settings_notifications),
                            contentDescription = stringResource(Res.string.notifications_settings),
                        )
                    }
                    IconButton(onClick = { confirmClearAll = true }) {
                        Icon(
                            painter = painterResource(Res.drawable.ic_m_utility_delete_alerts_v1),
                            contentDescription = stringResource(Res.string.notifications_clear_all),
                        )
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { values ->
        val refreshState = rememberPullRefreshState(isRefreshing, { model.refresh() })
        // Padding by the Scaffold's values keeps content below the top bar. pullRefresh sits on
        // the Box, so the gesture works over every state, including the error and empty screens.
        Box(modifier = Modifier.padding(values).fillMaxSize().pullRefresh(refreshState)) {
            // Copying the delegated feed into a local lets each branch smart-cast to its subtype.
            // In the error state, retry sends feedback only when a user is stored; with no user
            // the button does nothing.
            when (val state = feed) {
                is UiStateAlertsFeed.Loading -> LoadingScreen()
                is UiStateAlertsFeed.Error -> ErrorScreen(
                    painter = painterResource(state.placeholder),
                    text = state.text,
                    retryText = state.subtext,
                    onRetry = { environment.appPreferences.user?.let { onFeedback(state.config.feedbackEmail, it) } },
                )
                is UiStateAlertsFeed.Empty -> EmptyScreen(
                    painter = painterResource(Res.drawable.ic_m_empty_placeholder),
                    text = stringResource(Res.string.alerts_empty_title),
                )
                is UiStateAlertsFeed.Content -> {
                    // The stories list may hold more than Alert items, which is why the key and
                    // content-type lambdas below test each item's type.
                    val items = state.stories
                    // The row content is rebuilt only when the list or the environment changes.
                    // The handlers are not keys, so the cached content keeps the ones it was built
                    // with.
                    val itemContent = remember(items, environment) {
                        AlertsListItemContent(items, environment, onShareAlert, onDeleteAlert, onOpenAlert)
                    }
                    // The current size is the offset of the next page. For example, with 20 alerts
                    // shown and hasMore true, reaching the end calls loadMoreAlerts(20).
                    LoadMoreAtEnd(listState, items.size, state.hasMore) { model.loadMoreAlerts(it) }
                    // Uses the shared listState so the scroll-to-top events and the end-of-list
                    // check follow this list.
                    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                        // An Alert is keyed by its id and any other item by its index, so row
                        // state follows an alert when rows above it are removed. Lazy lists reject
                        // duplicate keys, so alert ids must be unique within the list.
                        items(
                            count = items.size,
                            key = AlertsListKeyLambda({ index, item -> (item as? Alert)?.id ?: index }, items),
                            contentType = AlertsListContentTypeLambda(items),
                        ) { index ->
                            with(itemContent) { invoke(index) }
                        }
                    }
                }
            }
            // The indicator is drawn after the content, so it sits on top of every state, centred
            // at the top.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground,
            )
        }
    }

    // The dialog is composed outside the Scaffold and shown only while the flag is set. Confirming
    // first closes it, then tracks the action and clears all alerts.
    if (confirmClearAll) {
        ConfirmDeleteAlertsDialogCompose(
            onDismiss = { confirmClearAll = false },
            onConfirm = {
                confirmClearAll = false
                model.trackDeleteAll(true)
                model.clearAllAlerts()
            },
        )
    }
}

/**
 * Asks for the next page (at [count], the number of alerts shown) once the list's last item is in view and
 * [hasMore] holds.
 */
@Composable
internal fun LoadMoreAtEnd(listState: LazyListState, count: Int, hasMore: Boolean, onLoadMore: (Int) -> Unit) {
    // derivedStateOf reads the layout on every scroll but only triggers recomposition when the
    // boolean flips, not on every frame.
    val atEnd by remember(listState) {
        derivedStateOf {
            // An empty list never counts as at the end. With 10 items, the flag becomes true once
            // item index 9 is visible.
            val info = listState.layoutInfo
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
    }
    // Keyed on count as well, so when a page arrives while the end is still visible the effect
    // runs again and asks for the next offset. Nothing repeats while all three keys stay the same.
    LaunchedEffect(atEnd, count, hasMore) {
        if (atEnd && hasMore) onLoadMore(count)
    }
}
