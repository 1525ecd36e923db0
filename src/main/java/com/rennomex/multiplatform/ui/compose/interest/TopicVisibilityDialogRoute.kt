/*
 * Shows a topic visibility dialog driven by a view model built for the given context, and swaps it
 * for a notification permission dialog whenever the view state carries a prompt topic. The view
 * model is told about every lifecycle resume. Its one-shot effects are collected to close the
 * route and then, for some effects, to open topics or notifications. Dialog callbacks go to view
 * model actions, except dismissing the visibility dialog, which calls onClose directly.
 */
package com.rennomex.multiplatform.ui.compose.interest

import obdebex.ground_multiplatform.generated.resources.retry
import obdebex.ground_multiplatform.generated.resources.save

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.rennomex.multiplatform.ui.compose.alerts.NotificationPermissionSettingsDialogCompose
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.viewmodel.TopicVisibilityEffect
import com.rennomex.multiplatform.ui.viewmodel.TopicVisibilityViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_notification_permission_description
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_notification_permission_turn_on
import obdebex.ground_multiplatform.generated.resources.settings
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TopicVisibilityDialogRoute(
  context: TopicVisibilityContext,
  onClose: () -> Unit,
  onOpenTopics: () -> Unit,
  onOpenNotifications: () -> Unit,
) {
  // Keying the view model on context gives each context its own view model, so switching context
  // does not reuse the old state.
  val viewModel =
    koinViewModel<TopicVisibilityViewModel>(key = context.toString()) {
      parametersOf(context)
    }
  val permissionService = koinInject<PermissionService>()

  permissionService.Register()

  val viewState by viewModel.viewState.collectAsState()
  // rememberUpdatedState lets the long-running effect below call the newest callbacks, so new
  // lambdas from the caller do not restart effect collection.
  val currentOnClose by rememberUpdatedState(onClose)
  val currentOnOpenTopics by rememberUpdatedState(onOpenTopics)
  val currentOnOpenNotifications by rememberUpdatedState(onOpenNotifications)
  val lifecycleOwner = LocalLifecycleOwner.current
  // Keyed on both the owner and the view model, so the observer is moved if either changes.
  // Removing it on dispose stops an old observer from calling onResume on a view model that is no
  // longer shown.
  DisposableEffect(lifecycleOwner, viewModel) {
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
      }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
  }

  LaunchedEffect(viewModel) {
    // Every effect closes the route first, Close included, so the navigation callbacks below
    // always run after onClose.
    viewModel.effects.collect { effect ->
      currentOnClose()
      when (effect) {
        // Close needs nothing beyond the onClose call already made above.
        TopicVisibilityEffect.Close -> Unit
        TopicVisibilityEffect.OpenTopics -> currentOnOpenTopics()
        TopicVisibilityEffect.OpenNotifications -> currentOnOpenNotifications()
      }
    }
  }
  // The two dialogs never show together: while a prompt topic is set, the visibility dialog leaves
  // composition.
  if (viewState.notificationPrompt == null) {
    // onDismiss takes the onClose parameter as passed, not currentOnClose. The dialog's onClose
    // callback opens topic settings through the view model rather than closing the route.
    TopicVisibilityDialogV2Compose(
      state = viewState.content,
      onDismiss = onClose,
      onTopicVisibilitySelected = viewModel::selectVisibility,
      onManageNotifications = viewModel::manageNotifications,
      onClose = viewModel::openTopicsSettings,
      onSave = viewModel::save,
      onRetryClick = viewModel::retry,
    )
  }
  // The prompt topic's name fills the description text. opensSettings picks the primary button
  // label: the settings text when true, otherwise the turn-on text.
  viewState.notificationPrompt?.let { topic ->
    NotificationPermissionSettingsDialogCompose(
      descriptionText =
        stringResource(
          Res.string.profile_feed_v1_notification_permission_description,
          topic.topicName,
        ),
      primaryActionText =
        stringResource(
          if (topic.opensSettings) {
            Res.string.settings
          } else {
            Res.string.profile_feed_v1_notification_permission_turn_on
          }
        ),
      onDismiss = viewModel::dismissNotificationPrompt,
      onActionClick = viewModel::performNotificationPermissionAction,
    )
  }
}
