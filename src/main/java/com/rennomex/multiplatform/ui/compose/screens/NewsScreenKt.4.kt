package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.alerts.NotificationPermissionDeclinedDialogCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDismissedDialogCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDialogCompose
import com.rennomex.multiplatform.ui.compose.blindspot.BlindspotFilterDialogCompose
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationPermissionSettingsDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationSettingsPrimerDismissedDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationsDialog
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.viewmodel.BlindspotEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationsDialogViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_rating
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

// Content of the news screen: the home feed plus the dialog picked from the
// view model's current dialog state.
@Composable
private fun NewsScreenContent(
    model: NewsFragmentViewModel,
    onStoryClick: (Story) -> Unit,
    onInterestClick: (Interest) -> Unit,
    onFilterTap: (Interest.Filter) -> Unit,
    onBlindspotEditTap: () -> Unit,
    onEditFilters: () -> Unit,
    onManageInterestsClick: () -> Unit,
    onSearchClick: () -> Unit,
    onProfileClick: () -> Unit,
    onSourceClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onShareStory: (Story) -> Unit,
    logger: StoryLogger,
    onTopicClick: (Interest) -> Unit,
    onStoryFilterTap: (Story) -> Unit,
    onToggleInterest: (Story) -> Unit,
    onStoryInterestTap: (Any?, Story) -> Unit,
    onSubscriptionSelected: (String) -> Unit,
    onSubscriptionDismissed: () -> Unit,
    onBlindspotFilterSelected: ((String, String) -> Unit)?,
    scope: CoroutineScope,
    onNotificationsDismissed: () -> Unit,
    onInterestRemovalConfirm: () -> Unit,
    onInterestRemovalCancel: () -> Unit,
    dialogOpen: State<Boolean>,
    innerPadding: PaddingValues,
) {
    val dialogState = model.dialog.collectAsState()

    HomeScreen(
        innerPadding,
        model,
        onStoryClick,
        onInterestClick,
        onFilterTap,
        onBlindspotEditTap,
        onEditFilters,
        onManageInterestsClick,
        onSearchClick,
        onProfileClick,
        onSourceClick,
        onLinkClick,
        onShareStory,
        logger,
        onTopicClick,
        { interest -> followInterestFromFeed(model, interest) },
        model::showDialog,
    )

    // Only one dialog shows at a time, chosen by the runtime type of the current dialog state; a
    // value matching no branch shows the feed alone.
    when (val dialog = dialogState.value) {
        is Story -> {
            FeedStoryMenuDialogCompose(
                story = dialog,
                onDismiss = { onDismissDialogs(model) },
                onSubscribeTapped = { source -> onSubscriptionRequired(model, source) },
                onFilterTapped = { invokeWithStoryId(onStoryFilterTap, dialog, it) },
                onFollowTapped = { invokeWithItem(onToggleInterest, dialog, it) },
                onShowLessLikeThis = { onShowLessLikeThis(model, it) },
                onToggleSaveForLater = { toggleSaveForLater(model, dialog, it) },
                onInterestIdTapped = { onStoryIdClicked(onStoryInterestTap, dialog, it) },
                onMenuAction = model::onStoryMenuAction,
            )
        }
        is SubscriptionRequired -> {
            SubscriptionRequiredDialogCompose(
                subscriptionRequired = dialog,
                onSubscribe = { clearNewsMessages(model) },
                onStringSelected = { onStringSelected(onSubscriptionSelected, it) },
                onDismiss = onSubscriptionDismissed,
                showSubscribeToRemove = dialogOpen.value,
            )
        }
        is Interest -> {
            DiscoverInterestMenuDialogCompose(
                interest = dialog,
                onDismiss = { dismissDialogs(model) },
                onInterestIdTapped = { onInterestIdTapped(onInterestClick, it) },
                onSubscribeTaped = { unfollowInterest(model, it) },
            )
        }
        is BlindspotDialog -> {
            // The label is read here because stringResource needs composition, while the save
            // callback runs outside it.
            val biasLabel = stringResource(Res.string.bias_rating)
            // The view model is only resolved while this branch is composed, so it is never
            // created when no blindspot dialog is open.
            val blindspotViewModel: BlindspotEditionViewModel = koinViewModel()
            BlindspotFilterDialogCompose(
                editorViewModel = blindspotViewModel,
                onDismiss = { closeDialogs(model) },
                onSubscribe = { requireBlindspotSubscription(model) },
                onSave = { biasId -> invokeFilterCallback(onBlindspotFilterSelected, biasLabel, biasId) },
            )
        }
        is NotificationsDialog -> {
            // As with the blindspot branch, this view model is only resolved while the
            // notifications dialog is the current state.
            val notificationsViewModel: NotificationsDialogViewModel = koinViewModel()
            NotificationSettingsDialogCompose(
                viewModel = notificationsViewModel,
                feature = "briefing",
                onSelected = { frequency ->
                    handleNotificationFrequency(scope, model, frequency)
                },
                onSettings = { showNotificationSettingsPrimerDismissed(model) },
            )
        }
        is NotificationSettingsPrimerDismissedDialog -> {
            NotificationSettingsDismissedDialogCompose(
                onDismiss = { dismissNotificationsDialog(model) },
                onSettings = { dismissNotificationsDialogWithCallback(onNotificationsDismissed, model) },
            )
        }
        is NotificationPermissionSettingsDialog -> {
            NotificationPermissionDeclinedDialogCompose(
                onDismiss = { onClearDialogs(model) },
                onSettings = { onOpenNotificationSettings(model) },
            )
        }
        is InterestRemovalDialogState -> {
            // Every action here goes straight to the view model or the caller's callbacks, with no
            // local wrapper.
            InterestFromProfileRemovalDialogCompose(
                state = dialog,
                onDismiss = model::clearDialogs,
                onToggle = model::toggleRemovalInterest,
                onToggleAll = model::toggleAllRemovalInterests,
                onSave = model::saveInterestRemovalDialog,
                onConfirm = onInterestRemovalConfirm,
                onCancel = onInterestRemovalCancel,
                onOpenPicks = onNotificationsDismissed,
            )
        }
    }
}

/**
 * Swaps the blindspot dialog for the subscription-required dialog, with Blindspot as its source.
 */
private fun requireBlindspotSubscription(model: NewsFragmentViewModel) {
    model.showSubscriptionRequired(SubscriptionRequiredSource.Blindspot())
}

private fun invokeFilterCallback(
    onFilterTap: ((String, String) -> Unit)?,
    biasLabel: String,
    biasId: String,
) {
    // The label and id are passed in swapped order: the callback takes the bias id first and the
    // label second. A null callback makes saving a no-op.
    onFilterTap?.invoke(biasId, biasLabel)
}

private fun handleNotificationFrequency(
    scope: CoroutineScope,
    model: NewsFragmentViewModel,
    frequency: NotificationFrequency,
) {
    // NEVER skips the permission request, but the dialog is still marked shown and cleared, so
    // picking NEVER also keeps the primer from coming back.
    if (frequency != NotificationFrequency.NEVER) {
        // The permission request is launched on the caller's scope, so the dialog is cleared at
        // once without waiting for the request to finish.
        scope.launch {
            model.askNotificationPermission()
        }
    }
    // The shown flag is set before clearing, so the dialog state is already gone by the time the
    // flag is recorded; both happen on every path through this function.
    model.setNotificationsDialogShown()
    model.clearDialogs()
}

private fun showNotificationSettingsPrimerDismissed(model: NewsFragmentViewModel) {
    model.showNotificationSettingsPrimerDismissedDialog()
}

/**
 * Same closing steps as after a frequency choice, minus the permission request.
 */
private fun dismissNotificationsDialog(model: NewsFragmentViewModel) {
    model.setNotificationsDialogShown()
    model.clearDialogs()
}

private fun dismissNotificationsDialogWithCallback(
    onNotificationsDismissed: () -> Unit,
    model: NewsFragmentViewModel,
) {
    // The caller's callback runs before the view model records the dialog as shown and clears it,
    // so it still sees the primer-dismissed dialog as current.
    onNotificationsDismissed()
    model.setNotificationsDialogShown()
    model.clearDialogs()
}
