/*
 * Renders the notification settings screen from the view model's state flows and passes every user
 * action back to the view model. A flag picks both the top bar variant and its scroll behavior.
 * The body switches on the UI state: a loading screen, nothing, a settings list in one of two
 * layouts, or an error screen. When the caller asks for it, a one-time effect waits for the list
 * to lay out and then pages down to the subscribed topics item. The two helpers at the end decide
 * whether that item exists and do the paging.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.TopBarCenterAlignedLegacyCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsContentV1
import com.rennomex.multiplatform.ui.compose.alerts.SUBSCRIBED_TOPICS_ITEM_KEY
import com.rennomex.multiplatform.ui.compose.alerts.SettingsListCompose
import com.rennomex.multiplatform.ui.compose.loading.LoadingIndicator
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.posthog.trackNotificationsWidgetClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackNotificationsWidgetImpressionPostHog
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsUiState
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_news_alerts
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Only the model drives state. The other callbacks leave the screen, and scrollToSubscribedTopics
 * requests a single jump to the subscribed topics section once content is shown.
 */
@Composable
fun NotificationSettingsScreen(
  model: NotificationSettingsViewModel,
  onNavigationClick: () -> Unit,
  onFeedbackEmail: (String) -> Unit,
  onNavigateToTab: (Int) -> Unit,
  multiplatformEnvironment: MultiplatformEnvironment = koinInject(),
  logger: MultiplatformLogger = koinInject(),
  scrollToSubscribedTopics: Boolean = false,
) {
  val showV1TopBar by model.showV1TopBar.collectAsState()
  val ioScope = rememberCoroutineScope()
  // With the V1 bar, the enter-always behavior lets the bar collapse as the list scrolls, while
  // the pinned behavior keeps the legacy bar fixed; either one is wired to the Scaffold through
  // nestedScroll below.
  val behavior =
    if (showV1TopBar) {
      TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    } else {
      TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    }
  val snackbarHostState = remember { SnackbarHostState() }
  val snackBarMessage by model.snackBarMessage.collectAsState()
  val uiState by model.uiState.collectAsState()
  val listState = rememberLazyListState()
  // Keyed on scrollToSubscribedTopics, so a new request resets the flag to false, while a saved
  // true survives recreation and keeps the jump from repeating after a rotation.
  var hasScrolledToSubscribedTopics by rememberSaveable(scrollToSubscribedTopics) { mutableStateOf(false) }

  // Restarts on every uiState emission, so the early returns below are what keep the jump to a
  // single attempt.
  LaunchedEffect(scrollToSubscribedTopics, uiState) {
    if (!scrollToSubscribedTopics || hasScrolledToSubscribedTopics) return@LaunchedEffect

    // Loading, Empty and Error have no list to scroll, so the effect just waits for a later
    // Content emission.
    val content = uiState as? NotificationSettingsUiState.Content ?: return@LaunchedEffect
    // Marking done here stops later emissions from retrying when the layout shown has no
    // subscribed topics section.
    if (!content.hasSubscribedTopicsScrollTarget()) {
      hasScrolledToSubscribedTopics = true
      return@LaunchedEffect
    }

    // The effect can run before the lazy list's first layout, when visibleItemsInfo is empty, so
    // this suspends until at least one item is counted.
    snapshotFlow { listState.layoutInfo.totalItemsCount }
      .first { it > 0 }
    listState.scrollToKey(SUBSCRIBED_TOPICS_ITEM_KEY)
    // Set whether or not scrollToKey found the key, so a missing item is not searched for again.
    hasScrolledToSubscribedTopics = true
  }

  // Runs on every resume, including the first one after composition.
  LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
    model.displayUserProfile()
  }
  Scaffold(
    modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
    topBar = {
      Box(contentAlignment = Alignment.TopStart) {
        // The two variants use different title strings and put the refresh indicator in their
        // trailing actions.
        if (showV1TopBar) {
          val title = stringResource(Res.string.settings_notification_settings)
          SettingsCollapsingTopBarV1Compose(
            title = title,
            scrollBehavior = behavior,
            onNavigateBack = onNavigationClick,
            trailingActions = {
              val isRefreshing by model.isRefreshing.collectAsState()
              LoadingIndicator(isRefreshing)
            },
          )
        } else {
          val title = stringResource(Res.string.settings_news_alerts)
          TopBarCenterAlignedLegacyCompose(
            title = title,
            topAppBarScrollBehavior = behavior,
            onNavigationClick = onNavigationClick,
            actions = {
              val isRefreshing by model.isRefreshing.collectAsState()
              LoadingIndicator(isRefreshing)
            },
          )
          // Only the legacy bar gets this divider, which is aligned to the bottom edge of the
          // surrounding Box.
          HorizontalDivider(
            modifier =
            Modifier
              .padding(top = 12.dp)
              .height(1.dp)
              .align(Alignment.BottomCenter),
            color = MaterialTheme.colorScheme.outlineVariant,
          )
        }
      }
    },
    snackbarHost = {
      GroundSnackbarHost(
        state = snackbarHostState,
        message = snackBarMessage,
        callback = model::clearSnackMessages,
        messageHandler = {
          model.openNotificationPermissionSettings()
        },
      )
    },
    containerColor = MaterialTheme.colorScheme.background,
  ) {
    // The Scaffold's padding keeps the body clear of the top bar.
    Box(modifier = Modifier.padding(it), contentAlignment = Alignment.TopStart) {
      // Copying the delegated property into a local val lets the when branches smart-cast it to
      // each subtype.
      val state = uiState
      when (state) {
        NotificationSettingsUiState.Loading -> LoadingScreen()
        // Empty deliberately renders nothing.
        NotificationSettingsUiState.Empty -> {}
        is NotificationSettingsUiState.Content -> {
          // Keyed on the permission flag, so the impression is logged when the flag becomes true
          // and not on every recomposition.
          LaunchedEffect(state.notificationPermissionMissing) {
            if (state.notificationPermissionMissing) {
              logger.trackNotificationsWidgetImpressionPostHog(
                surface = "notifications",
              )
            }
          }
          // The trailing Unit makes the lambda's type () -> Unit instead of returning the launched
          // Job, so it fits both content callbacks. It passes the dialog count from the state
          // current at composition.
          val enableNotification = {
            logger.trackNotificationsWidgetClickPostHog(
              action = "enable",
              surface = "notifications",
            )
            ioScope.launch { model.askNotificationPermission((state).permissionDialogCount) }
            Unit
          }
          // Both layouts receive the same listState, which lets the scroll effect above and
          // scrollToKey work whichever one is shown.
          if (state.showV1NotificationSettings) {
            NotificationSettingsContentV1(
              showPermissionCard = state.notificationPermissionMissing,
              permissionGranted = state.notificationPermissionDeniedAlways,
              declineCount = state.permissionDialogCount,
              frequencies = state.pushOptions,
              dailyUpdate = state.dailyUpdate,
              topics = state.followedInterests,
              masterOption = state.turnOff,
              last24Checked = state.theLast24Enabled,
              showLast24 = state.showTheLast24,
              onBlocked = model::showMessage,
              onPermissionRequest = enableNotification,
              onPermissionSettings = model::openNotificationPermissionSettings,
              onDailyUpdateTime = onNavigateToTab,
              onTopicToggle = model::setInterestNotification,
              onFrequencySelect = model::setOptionSelection,
              onDailyUpdateToggle = model::setDailyNewsUpdate,
              onMasterToggle = model::turnOffNotification,
              onLast24Toggle = model::setTheLast24,
              state = listState,
            )
          } else {
            // The legacy layout adds a sound toggle and the environment, and has no Last24 option.
            SettingsListCompose(
              isNotificationDenied = state.notificationPermissionMissing,
              permissionDialogCount = state.permissionDialogCount,
              pushOptions = state.pushOptions,
              dailyUpdate = state.dailyUpdate,
              followedInterests = state.followedInterests,
              notificationSound = state.notificationSound,
              turnOff = state.turnOff,
              showMessage = model::showMessage,
              onEnableClick = enableNotification,
              onNavigateToTab = onNavigateToTab,
              multiplatformEnvironment = multiplatformEnvironment,
              onInterestChecked = model::setInterestNotification,
              onNotificationSoundToggle = model::setSound,
              onOptionSelected = model::setOptionSelection,
              onDailyNewsUpdate = model::setDailyNewsUpdate,
              onTurnOffNotification = model::turnOffNotification,
              listState = listState,
            )
          }
        }
        is NotificationSettingsUiState.Error ->
          ErrorScreen(
            Modifier.fillMaxWidth(),
            painter = painterResource(state.placeholder),
            text = state.text,
            retryText = state.subtext,
            onRetry = {
              ioScope.launch {
                // Retry does not reload the settings; it fetches the config and hands its feedback
                // address to the caller.
                val config = model.getConfig()
                onFeedbackEmail(config.feedbackEmail)
              }
            },
          )
      }
    }
  }
}

/**
 * Decides whether a scroll target should exist. With the permission missing there is none; the V1
 * layout always has one; the legacy layout has one only when turnOff is selected and at least one
 * interest is followed. For example, permission granted, legacy layout, turnOff selected and two
 * interests gives true, while zero interests gives false.
 */
fun NotificationSettingsUiState.Content.hasSubscribedTopicsScrollTarget(): Boolean {
  if (notificationPermissionMissing) return false
  if (showV1NotificationSettings) return true
  return turnOff.isSelected && followedInterests.isNotEmpty()
}

// Scrolls one viewport at a time until the item with [key] is visible, then snaps to it.
// Returns false when the end of the list is reached without finding it.
suspend fun LazyListState.scrollToKey(key: Any): Boolean {
  // Each pass first checks the current viewport, so an item that is already visible needs no
  // scrolling.
  while (true) {
    // Only items that are laid out are visible to this search, so items further down are found
    // only after scrolling to them.
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }
    if (item != null) {
      // scrollToItem snaps the found item to the top of the viewport without animation.
      scrollToItem(item.index)
      return true
    }
    // Stops at the end of the list, so a missing key ends the loop instead of spinning forever.
    if (!canScrollForward) return false
    // Scrolls by one viewport height. For an 800 px viewport each pass moves 800 px, and
    // coerceAtLeast(1) still makes progress when the viewport size is zero.
    val viewportSize = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
    scrollBy(viewportSize.coerceAtLeast(1).toFloat())
  }
}
