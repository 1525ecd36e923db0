/*
 * Builds a profile feed screen with sourceScreenKey "topic" on top of ProfileFeedV1ViewModel. It
 * registers the view model's permission service, calls onResume whenever the lifecycle resumes,
 * and collects the uiState, dialog and snackBarMessage flows into Compose state. That state, view
 * model method references and caller callbacks go to a Scaffold's top bar and body. One
 * enterAlways scroll behavior is shared by the Scaffold's nested scroll and the top bar, so the
 * bar moves with the body's scrolling.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.compose.profilefeed.InterestProfileTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.profilefeed.ProfileFeedScreenV1Content
import com.rennomex.multiplatform.ui.compose.profilefeed.ProfileFeedSnackbarEffectV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel

/**
 * The insets parameter defaults to zero on every side, so the Scaffold adds no content window
 * insets unless the caller passes some.
 */
@Composable
fun InterestScreenV1(
  onBack: () -> Unit,
  viewModel: ProfileFeedV1ViewModel,
  onNavigateUp: () -> Unit,
  onAnalyticsEvent: (String, Map<String, Any>) -> Unit,
  onLocationClick: (String) -> Unit,
  onWebsiteClick: (String) -> Unit,
  onWikipediaClick: (String) -> Unit,
  onTwitterClick: (String) -> Unit,
  onCategorySelected: (String, String) -> Unit,
  onShareClick: () -> Unit,
  onSnackbarAction: () -> Unit,
  onNotificationSettingsClosed: () -> Unit,
  onRetryClick: () -> Unit,
  onProfileClick: (ProfileFeedV1Profile) -> Unit,
  onStoryClick: (StoryCardV1) -> Unit,
  onTopicClick: (String) -> Unit,
  modifier: Modifier = Modifier,
  insets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
  onRefresh: () -> Unit,
) {
  // This call sits directly in the composable body, so it runs on every recomposition, not only
  // the first.
  viewModel.permissionService.Register()
  // Keyed on viewModel, so passing a different instance restarts the effect. Nothing is done on
  // pause or dispose.
  LifecycleResumeEffect(key1 = viewModel) {
    viewModel.onResume()
    onPauseOrDispose {}
  }

  // Marks the notification settings as opened before handing off to the caller.
  val onNotificationsClick = remember(viewModel, onNotificationSettingsClosed) {
    {
      viewModel.onNotificationSettingsOpened()
      onNotificationSettingsClosed()
    }
  }
  // collectAsState without an initial value only accepts StateFlow, so each read starts from the
  // flow's current value instead of a placeholder.
  val uiState by viewModel.uiState.collectAsState()
  val dialogType by viewModel.dialog.collectAsState()
  val snackBarMessage by viewModel.snackBarMessage.collectAsState()
  // Remembered so the same host, and any snackbar it is showing, survives recomposition.
  val snackbarHostState = remember { SnackbarHostState() }
  // The remembered app bar state keeps the bar's collapse offset across recompositions.
  val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
  // Receives the current message and the shared host. The view model reference lets it report the
  // message as shown.
  ProfileFeedSnackbarEffectV1Compose(
    snackbarMessage = snackBarMessage,
    snackbarHostState = snackbarHostState,
    onSnackbarShown = viewModel::snackbarMessageShown,
    onOpenInterestSettings = onSnackbarAction,
    onOpenNotificationSettings = viewModel::openNotificationPermissionSettings,
  )
  // Page background comes from the app's groundColors theme extension. The caller's modifier is
  // kept and the nested scroll connection is chained onto it.
  Scaffold(
    modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
    topBar = {
      InterestProfileTopBarV1Compose(
        uiState = uiState,
        onBackClick = onNavigateUp,
        onFollowClick = viewModel::toggleFollow,
        onNotificationSettingsClick = viewModel::togglePush,
        onEnableNotificationsClick = onNotificationsClick,
        onMenuClick = viewModel::showProfileMenu,
        onWebsiteClick = onWikipediaClick,
        onWikipediaClick = onLocationClick,
        onTwitterClick = onWebsiteClick,
        scrollBehavior = scrollBehavior,
      )
    },
    snackbarHost = {
      GroundSnackbarHost(snackbarHostState)
    },
    containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    contentWindowInsets = insets,
  ) { paddingValues ->
    ProfileFeedScreenV1Content(
      onBack = onBack,
      viewModel = viewModel,
      uiState = uiState,
      activeDialog = dialogType,
      onStoryMenuClick = onAnalyticsEvent,
      onStoryCardClick = onTwitterClick,
      onStoryCardClickForRead = onCategorySelected,
      onRetry = onShareClick,
      onRemovalActionV1 = onNotificationsClick,
      onNotificationSettings = onRetryClick,
      onSubscribed = onProfileClick,
      onSubscribeV1 = onStoryClick,
      onShowSubscriptionRequired = onTopicClick,
      modifier = Modifier.padding(paddingValues),
      onSubscribe = onRefresh,
      sourceScreenKey = "topic",
    )
  }
}
