/*
 * Shows a collection's profile feed inside a Scaffold, with a collapsing top bar, a snackbar host
 * and the feed content. State comes from ProfileFeedV1ViewModel as three flows: UI state, active
 * dialog and snackbar message. Each is collected once here and then passed to the top bar, the
 * snackbar effect and the content. The follow button logs an analytics event through the injected
 * logger before it asks the model to toggle. Resume events and permission registration are tied to
 * the model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.profilefeed.CollectionProfileTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.profilefeed.ProfileFeedScreenV1Content
import com.rennomex.multiplatform.ui.compose.profilefeed.ProfileFeedSnackbarEffectV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.posthog.CollectionToolbarClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackCollectionToolbarClickPostHog
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import org.koin.compose.koinInject

/**
 * Most callbacks go straight to the top bar or feed content. The logger comes from Koin unless a
 * caller passes one in. With the insets default of zero, no system bar padding is added.
 */
@Composable
fun CollectionScreenV1(
  onBack: () -> Unit,
  onMoreClick: () -> Unit,
  model: ProfileFeedV1ViewModel,
  collectionId: String,
  onUpClick: () -> Unit,
  onEvent: (eventName: String, properties: Map<String, Any>) -> Unit,
  onSearch: (String) -> Unit,
  onSortChange: (String, String) -> Unit,
  onFilterClick: () -> Unit,
  onRetry: () -> Unit,
  onShare: () -> Unit,
  onProfileClick: (ProfileFeedV1Profile) -> Unit,
  onStoryClick: (StoryCardV1) -> Unit,
  onMenuClick: (storyId: String) -> Unit,
  onEditClick: () -> Unit,
  modifier: Modifier = Modifier,
  insets: WindowInsets = WindowInsets(0.dp),
  onRefresh: () -> Unit,
  logger: MultiplatformLogger = koinInject(),
) {
  // Called on every composition, before the lifecycle effect and any state reads.
  model.permissionService.Register()
 // Keyed on model, so onResume runs on each RESUMED transition and again if a different model
 // instance arrives. The pause/dispose block must be given but does nothing here.
 LifecycleResumeEffect(model) {
  model.onResume()
  onPauseOrDispose { }
}
 // The property delegates read the current value when they are accessed. This lets onFollowClick
 // see the latest uiState at click time rather than the state from when it was built.
 val uiState by model.uiState.collectAsState()
 val dialog by model.dialog.collectAsState()
 val snackBarMessage by model.snackBarMessage.collectAsState()
 // Remembered so queued snackbars survive recomposition. The same instance is shared by the effect
 // that shows messages and by the Scaffold's host that draws them.
 val snackbarHostState = remember { SnackbarHostState() }
 // The scroll state is remembered, and the behavior's nestedScrollConnection is attached to the
 // Scaffold. Without that, the bar passed the same behavior would never collapse.
 val scrollBehavior: TopAppBarScrollBehavior =
  TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
 // The event is built from the state before model.toggleFollow() runs, so toolbarType names the
 // action being taken: "unfollow" when youFollow is already true. It is sent only while uiState is
 // Content with a profile; the toggle itself runs regardless.
 val onFollowClick: () -> Unit = {
   (uiState as? UiStateProfileFeedV1.Content)?.profile?.let {
    // The profile's id is sent as collectionId, and the screen's collectionId argument is sent as
    // source.
    logger.trackCollectionToolbarClickPostHog(
     CollectionToolbarClickPostHogProperties(
      collectionId = it.id,
      toolbarType = if (it.youFollow) "unfollow" else "follow",
      source = collectionId,
     ),
    )
   }
   model.toggleFollow()
 }

 ProfileFeedSnackbarEffectV1Compose(
  snackbarMessage = snackBarMessage,
  snackbarHostState = snackbarHostState,
  onSnackbarShown = model::snackbarMessageShown,
  onOpenInterestSettings = onRetry,
  onOpenNotificationSettings = model::openNotificationPermissionSettings,
 )

 // The caller's modifier goes on the Scaffold. innerPadding, which covers the top bar and
 // contentWindowInsets, is applied only to the content.
 Scaffold(
  modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
  topBar = {
   CollectionProfileTopBarV1Compose(
    uiState = uiState,
    onBackClick = onUpClick,
    onFollowClick = onFollowClick,
    onShareClick = onShare,
    onMenuClick = model::showProfileMenu,
    scrollBehavior = scrollBehavior,
   )
  },
  snackbarHost = { GroundSnackbarHost(snackbarHostState) },
  containerColor = MaterialTheme.getGroundColors().backgrounds_page_primary,
  contentWindowInsets = insets,
 ) { innerPadding ->
  ProfileFeedScreenV1Content(
   onBack = onBack,
   viewModel = model,
   uiState = uiState,
   activeDialog = dialog,
   onStoryMenuClick = onEvent,
   onStoryCardClick = onSearch,
   onStoryCardClickForRead = onSortChange,
   onRetry = onFilterClick,
   onRemovalActionV1 = onMoreClick,
   onNotificationSettings = onShare,
   onSubscribed = onProfileClick,
   onSubscribeV1 = onStoryClick,
   onShowSubscriptionRequired = onMenuClick,
   onBlindspotPrimerAction = onEditClick,
   onSubscribe = onRefresh,
   sourceScreenKey = "collection",
   modifier = Modifier.padding(innerPadding),
  )
 }
}
