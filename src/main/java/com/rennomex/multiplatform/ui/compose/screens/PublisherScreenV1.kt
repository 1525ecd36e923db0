/*
 * Renders a publisher profile feed by binding a ProfileFeedV1ViewModel to a Material 3 Scaffold.
 * It registers the model's permission service, calls onResume on each lifecycle resume, and
 * collects the model's uiState, dialog and snackbar flows as Compose state. The same uiState
 * drives both the collapsing top bar and the feed content. User actions go either to model methods
 * or straight to the caller's callbacks, and the content is tagged with the source key
 * "publisher".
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.compose.profilefeed.ProfileFeedScreenV1Content
import com.rennomex.multiplatform.ui.compose.profilefeed.ProfileFeedSnackbarEffectV1Compose
import com.rennomex.multiplatform.ui.compose.profilefeed.InterestProfileTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel

/**
 * Publisher reader for the shared ProfileFeedV1 flow.
 */
@Composable
public fun PublisherScreenV1(
  onBackClick: () -> Unit,
  model: ProfileFeedV1ViewModel,
  onTopBarClick: () -> Unit,
  onAnalyticsEvent: (String, Map<String, Any>) -> Unit,
  onTopicClick: (String) -> Unit,
  onShareClick: (String) -> Unit,
  onFilterClick: (String) -> Unit,
  onSortChanged: (String, String) -> Unit,
  onTagClick: (String) -> Unit,
  onFollowingChanged: (String, String) -> Unit,
  onRetryClick: () -> Unit,
  onRefreshClick: () -> Unit,
  onNotificationSettingsClick: () -> Unit,
  onSubscribeClick: () -> Unit,
  onProfileSelected: (ProfileFeedV1Profile) -> Unit,
  onStoryClick: (StoryCardV1) -> Unit,
  onSourceClick: (String) -> Unit,
  onCardClick: (String) -> Unit,
  modifier: Modifier = Modifier,
  insets: WindowInsets = WindowInsets(0.dp),
  onSearchClick: () -> Unit,
) {
  // Register is called directly in the composable body, so it runs again on every recomposition of
  // this screen.
  model.permissionService.Register()
  // Keyed on model, so the effect restarts if a different view model instance is passed; onResume
  // runs on every ON_RESUME, including the first one after entering composition.
  LifecycleResumeEffect(model) {
    model.onResume()
    // Nothing needs undoing here, but LifecycleResumeEffect requires its block to end with an
    // onPauseOrDispose clause.
    onPauseOrDispose {}
  }

  // Shared by the top bar and the feed content.
  val openNotificationSettings = {
    model.onNotificationSettingsOpened()
    onNotificationSettingsClick()
  }

  // collectAsState makes the screen recompose whenever the flow emits, and the by delegate reads
  // the latest value.
  val uiState by model.uiState.collectAsState()
  val dialog by model.dialog.collectAsState()
  val snackBarMessage by model.snackBarMessage.collectAsState()
  // remember keeps a single SnackbarHostState across recompositions, so a snackbar that is showing
  // is not lost when uiState changes.
  val snackbarHostState = remember { SnackbarHostState() }
  // enterAlwaysScrollBehavior hides the top bar as the feed scrolls up and brings it back on any
  // downward scroll; its state is remembered across recompositions.
  val topAppBarScrollBehavior =
    TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

  // Reports shown messages through model::snackbarMessageShown; the interest-settings action goes
  // to the caller's onRefreshClick, and the notification action opens the model's permission
  // settings.
  ProfileFeedSnackbarEffectV1Compose(
    snackbarMessage = snackBarMessage,
    snackbarHostState = snackbarHostState,
    onSnackbarShown = model::snackbarMessageShown,
    onOpenInterestSettings = onRefreshClick,
    onOpenNotificationSettings = model::openNotificationPermissionSettings,
  )

  // nestedScroll passes the feed's scroll deltas to the top bar behaviour, which is what lets the
  // bar collapse. The Scaffold's paddingValues are applied to the content so the feed sits clear
  // of the top bar and the given insets.
  Scaffold(
    modifier = modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
    topBar = {
      InterestProfileTopBarV1Compose(
        uiState = uiState,
        onBackClick = onTopBarClick,
        onFollowClick = model::toggleFollow,
        onNotificationSettingsClick = model::togglePush,
        onEnableNotificationsClick = openNotificationSettings,
        onMenuClick = model::showProfileMenu,
        onWebsiteClick = onFilterClick,
        onWikipediaClick = onTopicClick,
        onTwitterClick = onShareClick,
        scrollBehavior = topAppBarScrollBehavior,
      )
    },
    snackbarHost = { GroundSnackbarHost(state = snackbarHostState) },
    containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    contentWindowInsets = insets,
  ) { paddingValues ->
    ProfileFeedScreenV1Content(
      onBack = onBackClick,
      viewModel = model,
      uiState = uiState,
      activeDialog = dialog,
      onStoryMenuClick = onAnalyticsEvent,
      onStoryCardClick = onTagClick,
      onStoryCardClickForRead = onFollowingChanged,
      onRetry = onRetryClick,
      onRemovalActionV1 = openNotificationSettings,
      onNotificationSettings = onSubscribeClick,
      onSubscribed = onProfileSelected,
      onSubscribeV1 = onStoryClick,
      onShowSubscriptionRequired = onCardClick,
      onProfilePublisherBiasRatingClick = onSourceClick,
      onLinkClick = onSortChanged,
      modifier = Modifier.padding(paddingValues),
      onSubscribe = onSearchClick,
      sourceScreenKey = "publisher",
    )
  }
}
