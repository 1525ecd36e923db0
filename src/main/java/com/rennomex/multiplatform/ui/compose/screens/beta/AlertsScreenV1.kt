/*
 * Shows the notifications tab. AlertsScreenV1 collects the view model's feed state and refresh
 * flag, chooses loading, error, empty or list content, and owns the snackbar host, the coroutine
 * scope and the "clear all" confirmation flag. AlertsListV1 splits the alerts into unseen and seen
 * ones, lays them out in one lazy list inside a pull-to-refresh box, and asks for more once the
 * end is reached. NotificationCardV1 draws one alert that slides left to uncover share and delete
 * buttons, and offers the same two actions in a dropdown menu. Share and delete callbacks carry a
 * source string that the screen passes to tracking before it acts.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.compose.alerts.ConfirmDeleteAlertsDialogCompose
import com.rennomex.multiplatform.ui.compose.alerts.DragAnchors
import com.rennomex.multiplatform.ui.compose.screens.LoadMoreAtEnd
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.formatDate
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateAlertsFeed
import com.rennomex.multiplatform.ui.views.ItemType

import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.coroutines.launch

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_unfilled_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_settings_notifications
import obdebex.ground_multiplatform.generated.resources.nav_notifications
import obdebex.ground_multiplatform.generated.resources.notification_image_description
import obdebex.ground_multiplatform.generated.resources.notifications_empty_title
import obdebex.ground_multiplatform.generated.resources.notifications_settings

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * The notifications tab (V1): unread alerts first, then the read ones under "Older", each as a card that opens
 * its alert, with share and delete in its menu and behind it (swipe); pull to refresh, the next page at the
 * end, "clear all" after a confirmation, and the notification settings in the top bar.
 */
@Composable
fun AlertsScreenV1(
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
    // Each new state from the view model's flow recomposes the when below.
    val feed by model.getUiState().collectAsState()
    // The same flag drives both the pull-refresh state and the indicator inside AlertsListV1.
    val isRefreshing by model.isRefreshing().collectAsState()
    // Remembered so the delete snackbar keeps one host across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Share and snackbar coroutines run in this scope, so they are cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // The Scaffold's nestedScroll modifier hands this behavior's connection the list's scroll
    // events.
    val behavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Set by the list's clear-all button and cleared by both dismiss and confirm; while it is
    // true, the dialog below the Scaffold is composed.
    var confirmClearAll by remember { mutableStateOf(false) }

    // Keyed on Unit, so the impression is tracked once per entry into composition and not on each
    // recomposition; sourceScreen is read only at that moment.
    LaunchedEffect(Unit) { model.trackPageImpression(sourceScreen()) }

    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        contentWindowInsets = windowInsets,
        topBar = {
            TobBarV1Compose(
                title = stringResource(Res.string.nav_notifications),
                scrollBehavior = behavior,
                actionContent = {
                    IconButton(onClick = {
                        model.trackToolbarClick()
                        onSettings()
                    }) {
                        // A tap tracks the toolbar click before calling onSettings.
                        Icon(
                            painter = painterResource(Res.drawable.ic_m_settings_notifications),
                            contentDescription = stringResource(Res.string.notifications_settings),
                            tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
                        )
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { values ->
        Box(modifier = Modifier.padding(values).fillMaxSize()) {
            // The delegated property is copied into a val so the branches can smart-cast it. The
            // Error branch's retry calls onFeedback with the configured feedback address and the
            // current user, and does nothing when appPreferences has no user. Content keeps only
            // the Alert instances among its stories.
            when (val state = feed) {
                is UiStateAlertsFeed.Loading -> LoadingScreen()
                is UiStateAlertsFeed.Error -> ErrorScreen(
                    painter = painterResource(state.placeholder),
                    text = state.text,
                    retryText = state.subtext,
                    onRetry = { environment.appPreferences.user?.let { onFeedback(state.config.feedbackEmail, it) } },
                )
                is UiStateAlertsFeed.Empty -> AlertsEmptyStateV1()
                is UiStateAlertsFeed.Content -> AlertsListV1(
                    alerts = state.stories.filterIsInstance<Alert>(),
                    environment = environment,
                    isRefreshing = isRefreshing,
                    onRefresh = { model.refresh() },
                    onClearAll = { confirmClearAll = true },
                    onShare = { alert, source ->
                        model.trackAlertShare(alert, source)
                        scope.launch { ShareAlertStory(alert, model, onShareText, onShare, logger) }
                    },
                    onDelete = { alert, source ->
                        model.trackAlertDelete(alert, source)
                        // Hidden at once; removed for good when the snackbar closes without undo.
                        model.prepareRemoveAlert(alert)
                        scope.launch { showAlertDeletedSnackbar(snackbarHostState, model, alert) }
                    },
                    onMenuOpened = { model.trackAlertMenuOpened(it) },
                    onOpen = { alert, position ->
                        model.trackAlertOpened(alert, position)
                        onAlertClick(alert)
                    },
                    hasMore = state.hasMore,
                    onLoadMore = LoadMoreAlertsFunction(model),
                )
            }
        }
    }

    // The dialog is composed outside the Scaffold; confirming hides it first, then tracks the
    // delete-all with false and clears the alerts.
    if (confirmClearAll) {
        ConfirmDeleteAlertsDialogCompose(
            onDismiss = { confirmClearAll = false },
            onConfirm = {
                confirmClearAll = false
                model.trackDeleteAll(false)
                model.clearAllAlerts()
            },
        )
    }
}

/**
 * The alerts as cards: a "clear all" button, the unread ones, then the read ones under the "Older" title (their
 * positions continue after the unread ones), in a pull-to-refresh box. [onLoadMore] gets the number of alerts
 * shown once the end is in view and [hasMore] holds.
 */
@Composable
fun AlertsListV1(
    alerts: List<Alert>,
    environment: MultiplatformEnvironment?,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onClearAll: () -> Unit,
    onShare: (Alert, String) -> Unit,
    onDelete: (Alert, String) -> Unit,
    onMenuOpened: (Alert) -> Unit,
    onOpen: (Alert, Int) -> Unit,
    modifier: Modifier = Modifier,
    hasMore: Boolean = false,
    onLoadMore: (Int) -> Unit = {},
) {
    // partition keeps the original order within each half. remember compares the list by equals,
    // so the split is redone only when the alerts change.
    val (unread, read) = remember(alerts) { alerts.partition { !it.seen } }
    // With no environment passed, one is injected from Koin for the cards.
    val cardEnvironment = environment ?: koinInject()
    // This scroll state is local, so the position is lost when AlertsListV1 leaves composition.
    val listState = rememberLazyListState()
    // Pulling calls onRefresh; the isRefreshing value controls whether the indicator stays shown.
    val refreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    // The count passed is all alerts, unread plus read; for example, 12 unread and 8 read give 20.
    LoadMoreAtEnd(listState, alerts.size, hasMore, onLoadMore)

    // pullRefresh sits on the outer Box, so the gesture covers the whole list area.
    Box(modifier = modifier.fillMaxSize().pullRefresh(refreshState)) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // Alert rows are keyed by their ids, so ids must be unique across both groups and must
            // not equal the fixed keys "clear_all" or "older_title".
            item(key = "clear_all") {
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.End) {
                    // The button content is a composable held in the singleton object.
                    OutlinedButton(onClick = onClearAll, content = { ComposableSingletonsAlertsScreenV1Kt.clearAllButtonContent() })
                }
            }
            // For each row, this is called with the item scope and the index into unread.
            val unreadCard = IndexedItemNotificationCard(unread, cardEnvironment, onShare, onDelete, onMenuOpened, onOpen)
            // Keying by alert id keeps per-row state, such as the drag state remembered on
            // alert.id, with its alert when rows move.
            items(count = unread.size, key = { unread[it].id }) { index -> unreadCard(this, index) }
            // The "Older" header and the read rows are added only when at least one alert has been
            // seen.
            if (read.isNotEmpty()) {
                item(key = "older_title", content = ComposableSingletonsAlertsScreenV1Kt.olderTitleHeader)
                val readCard =
                    IndexedItemNotificationCardWithCount(read, cardEnvironment, onShare, onDelete, onMenuOpened, onOpen, unread)
                items(count = read.size, key = { read[it].id }) { index -> readCard(this, index) }
            }
        }
        // Placed after the LazyColumn in the same Box, so it draws on top of the list at the top
        // centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = MaterialTheme.groundColors.backgrounds_page_primary,
            contentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
        )
    }
}

/**
 * One alert: its icon, date and text (unread ones on a tinted background); tapping it opens it, its menu and a
 * swipe to the left offer share and delete ("Menu" and "Swipe" are passed as the source).
 */
@Composable
fun NotificationCardV1(
    alert: Alert,
    environment: MultiplatformEnvironment?,
    onShare: (String) -> Unit,
    onDelete: (String) -> Unit,
    onMenuOpened: () -> Unit,
    onClick: () -> Unit,
) {
    // Density converts the dp distances below to pixels.
    val density = LocalDensity.current
    // The width of the uncovered action strip; at a density of 2.0 this is 192 px.
    val revealPx = with(density) { 96.dp.toPx() }
    // Remembered per alert id, so a card reused for another alert starts closed. Density and
    // revealPx are captured when the state is created. With a 192 px reveal, a slow release past
    // 96 px snaps open, while a fling faster than 100 dp per second settles by direction.
    val dragState = remember(alert.id) {
        AnchoredDraggableState(
            initialValue = DragAnchors.Center,
            anchors = DraggableAnchors {
                // Center at 0 is the closed position; End is fully open.
                DragAnchors.Center at 0f
                DragAnchors.End at revealPx
            },
            positionalThreshold = { it * 0.5f },
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec(),
        )
    }
    // Not keyed on the alert, unlike the drag state.
    var menuOpen by remember { mutableStateOf(false) }
    // Seen alerts use the page background and unseen ones a secondary tint, which is the only
    // visual difference between the two groups.
    val background = if (alert.seen) {
        MaterialTheme.groundColors.backgrounds_page_primary
    } else {
        MaterialTheme.groundColors.backgrounds_page_consecutive_bg_secondary
    }

    // The rectangle clip keeps the sliding card and the buttons behind it within the row's bounds.
    Box(modifier = Modifier.fillMaxWidth().clip(RectangleShape)) {
        // The actions behind the card, uncovered as it slides left.
        Row(modifier = Modifier.align(Alignment.CenterEnd).padding(horizontal = 8.dp)) {
            // These buttons sit underneath the card row, so they can be reached only after the
            // card has slid aside; both report "Swipe" as the source.
            IconButton(onClick = { onShare("Swipe") }, content = ComposableSingletonsAlertsScreenV1Kt.shareIconWithDescription)
            IconButton(onClick = { onDelete("Swipe") }, content = ComposableSingletonsAlertsScreenV1Kt.deleteIconWithDescription)
        }
        // With reverseDirection, dragging left makes the offset grow, and the negated x moves the
        // card left by that amount; at End it sits 96 dp left. The background comes after the
        // offset and the drag, so the fill moves with the card and covers the buttons when closed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(-dragState.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(state = dragState, reverseDirection = true, orientation = Orientation.Horizontal)
                .background(background)
                .clickable(onClick = onClick)
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Read only for the fallback image loader below.
            val context = LocalContext.current
            // Uses the environment's loader when one is given, otherwise the app-wide singleton
            // loader for this context.
            AsyncImage(
                model = alert.icon,
                contentDescription = stringResource(Res.string.notification_image_description),
                imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context),
                modifier = Modifier.size(56.dp).background(MaterialTheme.groundColors.backgrounds_page_consecutive_bg_tertiary),
                contentScale = ContentScale.Crop,
            )
            // weight(1f) lets the text take the width left over between the icon and the menu
            // button.
            Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                Text(
                    text = alert.date.formatDate(),
                    color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
                    style = MaterialTheme.groundTypography.bodyCaption,
                )
                // Long texts are cut to three lines with an ellipsis.
                Text(
                    text = alert.text,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.groundColors.typography_titles_titles_normal,
                    style = MaterialTheme.groundTypography.bodyNormalBold,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The Box anchors the dropdown to the menu button.
            Box {
                // The menu opening is tracked before the menu is shown.
                IconButton(onClick = {
                    onMenuOpened()
                    menuOpen = true
                }, content = ComposableSingletonsAlertsScreenV1Kt.menuIcon)
                // Tapping outside sets menuOpen to false through onDismissRequest.
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    // Each item closes the menu before calling its action with "Menu" as the
                    // source.
                    DropdownMenuItem(
                        text = ComposableSingletonsAlertsScreenV1Kt.shareText,
                        leadingIcon = ComposableSingletonsAlertsScreenV1Kt.shareIcon,
                        onClick = {
                            menuOpen = false
                            onShare("Menu")
                        },
                    )
                    DropdownMenuItem(
                        text = ComposableSingletonsAlertsScreenV1Kt.deleteText,
                        leadingIcon = ComposableSingletonsAlertsScreenV1Kt.deleteIcon,
                        onClick = {
                            menuOpen = false
                            onDelete("Menu")
                        },
                    )
                }
            }
        }
    }
}

/** What the tab shows when there are no notifications. */
@Composable
fun AlertsEmptyStateV1() {
    // The icon and the title are centred both ways in the full available space.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(Res.drawable.ic_m_notifications_unfilled_v1),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(Res.string.notifications_empty_title),
            textAlign = TextAlign.Center,
            color = MaterialTheme.groundColors.typography_titles_titles_normal,
            style = MaterialTheme.groundTypography.sectionTitleSm,
        )
    }
}

/** A sample alert for the previews. */
@OptIn(ExperimentalTime::class)
internal fun createPreviewAlert(id: String, isRead: Boolean) = Alert(
    type = ItemType.ALERT,
    id = id,
    action = "openEvent",
    actionData = "story-$id",
    icon = "",
    text = "Sample notification $id about a story that the reader follows",
    seen = isRead,
    date = Clock.System.now(),
)

/**
 * The id is always "1", so the sample's actionData is "story-1".
 */
internal fun createDefaultPreviewAlert(isRead: Boolean) = createPreviewAlert("1", isRead)
