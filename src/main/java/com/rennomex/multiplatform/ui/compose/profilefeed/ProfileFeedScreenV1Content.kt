/*
 * Renders a profile feed screen in Compose. A loading, error or content body is chosen from the UI
 * state, and a dialog chosen from the active dialog value is layered on top of it. The content
 * body is a lazy list built by a LazyListScope extension: an optional publisher-analysis header,
 * then story rows or an empty item, then a trailing loader or spacer. Paging is requested through
 * OnBottomReached while the content reports more stories. Most dialog and list callbacks route to
 * view model methods. A separate snackbar effect shows one message per message value and reports
 * actions and completion through callbacks.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil3.ImageLoader
import coil3.SingletonImageLoader

import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.alerts.NotificationPermissionSettingsDialogCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuV1DialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.settings.SubscriptionPrimerV1Compose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotFeedLimitDialog
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.profilefeed.NotificationPermissionPrimaryAction
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Dialog
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisSection
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blindspot_feed_limit_description_v1
import obdebex.ground_multiplatform.generated.resources.blindspot_limit_title
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_notification_permission_description
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_notification_permission_turn_on
import obdebex.ground_multiplatform.generated.resources.settings

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

// region Snackbar effect

@Composable
fun ProfileFeedSnackbarEffectV1Compose(
  snackbarMessage: SnackBarMessage?,
  snackbarHostState: SnackbarHostState,
  onSnackbarShown: () -> Unit,
  onOpenInterestSettings: () -> Unit,
  onOpenNotificationSettings: () -> Unit,
) {
  // rememberUpdatedState lets the running effect call the lambdas from the latest recomposition
  // without restarting. Adding these callbacks to the effect's keys instead would restart it and
  // show the same message again.
  val currentOnOpenInterestSettings by rememberUpdatedState(onOpenInterestSettings)
  val currentOnOpenNotificationSettings by rememberUpdatedState(onOpenNotificationSettings)
  val currentOnSnackbarShown by rememberUpdatedState(onSnackbarShown)

  // Keyed only on the message, so a new value cancels any snackbar still showing for the old one
  // and starts over. A cancelled run never reaches onSnackbarShown, and a null message shows
  // nothing.
  LaunchedEffect(snackbarMessage) {
    val message = snackbarMessage ?: return@LaunchedEffect
    // showSnackbar suspends until the snackbar times out, is dismissed or has its action pressed,
    // so the code below runs only after one of those ends it.
    val result = snackbarHostState.showSnackbar(
      message = message.message,
      actionLabel = message.action,
      duration = SnackbarDuration.Short,
    )
    // Only an action press routes anywhere. The actionId string selects the callback, and any
    // other id does nothing beyond the shown notification below.
    if (result == SnackbarResult.ActionPerformed) {
      when (message.actionId) {
        "interest_removal_settings" -> currentOnOpenInterestSettings()
        "notification_permission_settings" -> currentOnOpenNotificationSettings()
      }
    }
    // Runs after both dismissal and an action press, so the caller can clear the message. If the
    // caller passes an equal message again, the effect does not rerun.
    currentOnSnackbarShown()
  }
}

// endregion

// region Screen content

@Composable
fun ProfileFeedStoryListV1Compose(
  content: UiStateProfileFeedV1.Content,
  imageLoader: ImageLoader,
  onStoryMenuClick: (storyId: String, properties: Map<String, Any>) -> Unit,
  onStoryCardClick: (storyId: String) -> Unit,
  onLoadMore: () -> Unit,
  onTogglePublisherAnalysisSection: (section: PublisherAnalysisSection) -> Unit,
  onProfilePublisherBiasRatingClick: () -> Unit,
  onLinkClick: (articleId: String, rawLink: String) -> Unit,
  environment: MultiplatformEnvironment?,
) {
  // Remembered so the scroll position survives content updates. The same state is read by
  // OnBottomReached below to detect the list end.
  val listState = rememberLazyListState()
  // The 16dp top padding applies only when there is no publisher-analysis header; with a header
  // the list starts flush and the header item handles its own spacing.
  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = listState,
    contentPadding = PaddingValues(top = if (content.publisherAnalysis == null) 16.dp else 0.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    addStoryListItems(
      content = content,
      onTogglePublisherAnalysisSection = onTogglePublisherAnalysisSection,
      onLinkClick = onLinkClick,
      onProfilePublisherBiasRatingClick = onProfilePublisherBiasRatingClick,
      environment = environment,
      onStoryMenuClick = onStoryMenuClick,
      onStoryCardClick = onStoryCardClick,
      imageLoader = imageLoader,
    )
  }
  // Buffer 0 and enabled tied to content.hasMore mean paging is switched on and off by the content
  // state. Each trigger just calls onLoadMore, which here is viewModel.loadMoreStories.
  listState.OnBottomReached(buffer = 0, enabled = content.hasMore) {
    onLoadMore()
  }
}

/**
 * Emits items in a fixed order: the analysis header if present, then one empty item or one row per
 * story, then exactly one footer. Keys are fixed strings or story ids, so each story id must be
 * unique and must not equal "publisher-analysis", "empty", "loading-more" or "bottom-space".
 * LazyColumn throws on duplicate keys.
 */
private fun LazyListScope.addStoryListItems(
  content: UiStateProfileFeedV1.Content,
  onTogglePublisherAnalysisSection: (section: PublisherAnalysisSection) -> Unit,
  onLinkClick: (articleId: String, rawLink: String) -> Unit,
  onProfilePublisherBiasRatingClick: () -> Unit,
  environment: MultiplatformEnvironment?,
  onStoryMenuClick: (storyId: String, properties: Map<String, Any>) -> Unit,
  onStoryCardClick: (storyId: String) -> Unit,
  imageLoader: ImageLoader,
) {
  content.publisherAnalysis?.let { analysis ->
    item(key = "publisher-analysis") {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        PublisherAnalysisModuleCompose(
          module = analysis,
          onSectionSelected = onTogglePublisherAnalysisSection,
          onLinkClick = onLinkClick,
          onBiasInputClick = onProfilePublisherBiasRatingClick,
          environment = environment,
        )
        // The divider is drawn only in the older layout (useUpdatedUi false) and only when
        // ownership data exists. With useUpdatedUi true it never appears.
        if (!analysis.useUpdatedUi && analysis.ownership != null) {
          HorizontalDivider(
            modifier = Modifier
              .padding(horizontal = 16.dp),
            color = MaterialTheme.groundColors
              .strokes_tranlucent_stroke_translucent_min,
          )
        }
        // This 8dp spacer sits inside the header item, so it adds to the 8dp spacedBy gap that
        // separates the header from the first story.
        Spacer(Modifier.height(8.dp))
      }
    }
  }
  if (content.stories.isEmpty()) {
    item(key = "empty") { buildNoStoriesItem() }
  } else {
    // Keys are looked up by index in content.stories. trackEvent turns a null properties map into
    // an empty one because onStoryMenuClick requires a non-null map.
    items(
      count = content.stories.size,
      key = { index -> content.stories[index].id },
      itemContent = ProfileFeedStoryItemContent(
        items = content.stories,
        trackEvent = { storyId, properties -> onStoryMenuClick(storyId, properties.orEmpty()) },
        content = content,
        onClick = onStoryCardClick,
        imageLoader = imageLoader,
        environment = environment,
      ),
    )
  }
  // The footer is the loading indicator while loadingMore is true and a plain spacer otherwise, so
  // the list end always has exactly one footer item.
  if (content.loadingMore) {
    item(key = "loading-more") {
      buildLoadingIndicatorItem()
    }
  } else {
    item(key = "bottom-space") {
      buildSpacerItem()
    }
  }
}

/**
 * Draws the body for uiState and then, in the same Box, the dialog for activeDialog, so the dialog
 * composable sits above whichever body is shown. activeDialog is typed Any? and matched by runtime
 * type; a value of any unmatched type shows no dialog.
 */
@Composable
fun ProfileFeedScreenV1Content(
  onBack: () -> Unit,
  viewModel: ProfileFeedV1ViewModel,
  uiState: UiStateProfileFeedV1,
  activeDialog: Any?,
  onStoryMenuClick: (storyId: String, properties: Map<String, Any>) -> Unit,
  onStoryCardClick: (storyId: String) -> Unit,
  onStoryCardClickForRead: (storyId: String, source: String) -> Unit,
  onRetry: () -> Unit,
  onRemovalActionV1: () -> Unit,
  onNotificationSettings: () -> Unit,
  onSubscribed: (ProfileFeedV1Profile) -> Unit,
  onSubscribeV1: (StoryCardV1) -> Unit,
  onShowSubscriptionRequired: (source: String) -> Unit,
  onBlindspotPrimerAction: () -> Unit = {},
  onProfilePublisherBiasRatingClick: (String) -> Unit = {},
  onLinkClick: (articleId: String, rawLink: String) -> Unit = { _, _ -> },
  modifier: Modifier = Modifier,
  environment: MultiplatformEnvironment? = koinInject(),
  onSubscribe: () -> Unit,
  sourceScreenKey: String? = null,
) {
  Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
    when (uiState) {
      is UiStateProfileFeedV1.Loading -> LoadingScreen()

      is UiStateProfileFeedV1.Error -> {
        // The error screen uses uiState.text as its message and uiState.subtext as the retry
        // button label, and passes onRetry straight through.
        val erroIconRes = Res.drawable.ic_m_empty_placeholder
        ErrorScreen(
          modifier = Modifier.fillMaxSize(),
          painter = painterResource(erroIconRes),
          text = uiState.text,
          retryText = uiState.subtext,
          onRetry = onRetry,
        )
      }

      is UiStateProfileFeedV1.Content -> {
        // Uses the environment's image loader and falls back to Coil's singleton loader for the
        // current context when environment is null.
        val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)
        // Card taps are routed to viewModel.showStoryMenu. A bias-rating tap forwards to
        // onProfilePublisherBiasRatingClick only when showPublisherBiasInput returns a non-null
        // string.
        ProfileFeedStoryListV1Compose(
          content = uiState,
          imageLoader = imageLoader,
          onStoryMenuClick = onStoryMenuClick,
          onStoryCardClick = { id -> viewModel.showStoryMenu(id) },
          onLoadMore = viewModel::loadMoreStories,
          onTogglePublisherAnalysisSection = viewModel::togglePublisherAnalysisSection,
          onProfilePublisherBiasRatingClick = {
            viewModel.showPublisherBiasInput()?.let(onProfilePublisherBiasRatingClick)
          },
          onLinkClick = onLinkClick,
          environment = environment,
        )
      }
    }

    // Binding the value to openDialog smart-casts it in each branch, so its fields can be read
    // both there and inside the callback lambdas.
    when (val openDialog = activeDialog) {
      is ProfileFeedV1Dialog.ProfileMenu -> {
        // The profile menu needs the Content state's profile. While loading, on error, or when
        // profile is null, nothing is drawn even though the dialog is active.
        val followingState = uiState as? UiStateProfileFeedV1.Content
        val feedProfile = followingState?.profile
        if (feedProfile != null) {
          ProfileFeedMenuDialogV1Compose(
            profile = feedProfile,
            onDismiss = viewModel::clearDialogs,
            onFollow = viewModel::toggleFollow,
            onToggleNotifications = viewModel::togglePush,
            onOpenNotificationSettings = onNotificationSettings,
            onShare = onSubscribed,
            onHideTopics = viewModel::showHideTopicsDialog,
            onSubscriptionRequired = viewModel::showSubscriptionRequired,
            onReportIssue = onRemovalActionV1,
          )
        }
      }

      is StoryCardV1 -> FeedStoryMenuV1DialogCompose(
        storyCard = openDialog,
        onDismiss = viewModel::clearDialogs,
        onSubscriptionRequired = { source -> viewModel.showSubscriptionRequired(source) },
        onShare = null,
        onFeedback = { onSubscribeV1(openDialog) },
        onChangeVisibility = { viewModel.showLessLikeThis(openDialog.id) },
        onSave = { story ->
          if (story.youFollow) {
            // The story's youFollow flag chooses unsave or save. Both calls use the id of the
            // dialog's story.
            viewModel.unsaveForLater(openDialog.id)
          } else {
            viewModel.saveForLater(openDialog.id)
          }
        },
        onDetails = { onStoryCardClickForRead(openDialog.id, "") },
        onTrackEvent = { action, actionValue ->
          if (sourceScreenKey != null) {
            // Menu actions are tracked only when a sourceScreenKey was supplied; with the default
            // null they are dropped.
            viewModel.trackFeedOverflowMenuAction(action, sourceScreenKey, actionValue)
          }
        },
      )

      is ProfileFeedV1Dialog.NotificationPermission -> {
        // The profile title is formatted into the localized description text.
        val message = stringResource(
          Res.string.profile_feed_v1_notification_permission_description,
          openDialog.profileTitle,
        )
        // The button label follows primaryAction: REQUEST_PERMISSION shows the turn-on label and
        // OPEN_SETTINGS shows the generic settings label.
        val primaryLabel = stringResource(
          when (openDialog.primaryAction) {
            NotificationPermissionPrimaryAction.REQUEST_PERMISSION ->
              Res.string.profile_feed_v1_notification_permission_turn_on
            NotificationPermissionPrimaryAction.OPEN_SETTINGS ->
              Res.string.settings
          },
        )
        // The dialog has three exits: dismiss, perform the primary action, or follow without
        // notifications. Each goes to its own view model method.
        NotificationPermissionSettingsDialogCompose(
          onDismiss = viewModel::dismissNotificationPermissionDialog,
          onActionClick = viewModel::performNotificationPermissionAction,
          descriptionText = message,
          primaryActionText = primaryLabel,
          onFollowOnly = viewModel::declineNotificationPermissionDialog,
        )
      }

      is ProfileFeedV1Dialog.BiasRatingInput ->
        PublisherBiasInputDialogCompose(
          state = openDialog.state,
          onBiasInputValueChange = viewModel::selectPublisherBiasRating,
          onBiasInputConfirm = viewModel::savePublisherBiasRating,
          onBiasInputDismiss = viewModel::clearDialogs,
        )

      is InterestRemovalDialogState -> InterestFromProfileRemovalDialogCompose(
        state = openDialog,
        onClose = viewModel::clearDialogs,
        onRemoveInterest = viewModel::toggleRemovalInterest,
        onToggleAllSelected = viewModel::toggleAllRemovalInterests,
        onSave = viewModel::saveInterestRemovalDialog,
        onOpenNotifications = onNotificationSettings,
        onCancel = onBack,
        onOpenTopics = onRemovalActionV1,
      )

      is SubscriptionRequired -> {
        // onConfirm receives the source-aware subscription handler, while onAction receives the
        // plain onSubscribe callback.
        SubscriptionRequiredDialogCompose(
          required = openDialog,
          onDismiss = viewModel::clearDialogs,
          onConfirm = onShowSubscriptionRequired,
          onAction = onSubscribe,
        )
      }

      is BlindspotFeedLimitDialog -> {
        // The blindspot limit primer uses fixed title and description strings. Its primary action
        // defaults to a no-op unless onBlindspotPrimerAction is supplied, and dismissing clears
        // the dialogs.
        SubscriptionPrimerV1Compose(
          title = stringResource(Res.string.blindspot_limit_title),
          subtitle = stringResource(Res.string.blindspot_feed_limit_description_v1),
          onPrimaryAction = onBlindspotPrimerAction,
          onDismiss = viewModel::clearDialogs,
        )
      }

      else -> Unit
    }
  }
}

// endregion
