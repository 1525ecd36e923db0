package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired

/**
 * Hosts the currently active search dialog: interest menu, story options menu,
 * profile interest removal, or subscription-required prompt.
 *
 * @param onProfileInterestRemoved Passed to the profile interest removal dialog
 * @param onProfileInterestRemovalDismissed Passed to the profile interest removal dialog
 * @param activeDialog The dialog state to display, or `null` when no dialog is showing
 * @param onDismiss Called when the current dialog should be dismissed
 * @param onInterestSelected Called when user selects an interest in the interest menu dialog
 * @param onInterestAction Called when user performs an interest action
 * @param onSubscriptionSource Called when a feature requires subscription in a story menu
 * @param onStoryAction Called when user triggers a story action
 * @param onStoryShare Called when user shares a story
 * @param onStoryReport Called when user reports a story
 * @param onStoryFollowChanged Called on story follow toggle (postId, newYouFollow)
 * @param onStoryHide Called when user hides/unhides a story
 * @param onInterestRemoved Called when an interest is removed from profile
 * @param onRemovalCancel Called when the interest removal dialog should close from cancel
 * @param onRemovalConfirm Called to confirm interest removal from the confirm button
 * @param onRemovalDismiss Called when dismissing interest removal
 * @param onTierSelected Called when a subscription tier is selected
 * @param onSubscribeDismiss Called when subscription dialog is dismissed
 * @param onStoryTitleAction Called when a supplementary action on a story is chosen (postId, actionKey)
 */
@Composable
fun SearchDialogHost(
    onProfileInterestRemoved: () -> Unit,
    onProfileInterestRemovalDismissed: () -> Unit,
    activeDialog: Any?,
    onDismiss: () -> Unit,
    onInterestSelected: (Interest) -> Unit,
    onInterestAction: (Interest) -> Unit,
    onSubscriptionSource: (SubscriptionRequiredSource) -> Unit,
    onStoryAction: (Story) -> Unit,
    onStoryShare: (Story) -> Unit,
    onStoryReport: (Story) -> Unit,
    onStoryFollowChanged: (String, Boolean) -> Unit,
    onStoryHide: (Story) -> Unit,
    onInterestRemoved: (String) -> Unit,
    onRemovalCancel: () -> Unit,
    onRemovalConfirm: () -> Unit,
    onRemovalDismiss: () -> Unit,
    onTierSelected: (String) -> Unit,
    onSubscribeDismiss: () -> Unit,
    onStoryTitleAction: (postId: String, actionKey: String) -> Unit,
) {
    // The dialog is chosen by the runtime type of activeDialog, checked in the order written, so a
    // value matching more than one branch shows only the first. A null or any type not listed here
    // falls to the last branch and shows nothing, which is how the host is closed. Each branch
    // smart-casts activeDialog, so it reaches its dialog with the concrete type and no cast. The
    // follow callback is keyed on both onStoryFollowChanged and the story, so a new story or a new
    // handler rebuilds it and it never reports an id from an earlier story. It sends the negation
    // of updatedProperties.youFollow as the new state: a story passed with youFollow = true
    // reports (id, false). Most callbacks are passed through unchanged, so the caller decides what
    // each one does, including whether onDismiss clears activeDialog.
    when (activeDialog) {
        is Interest ->
            DiscoverInterestMenuDialogCompose(
                interest = activeDialog,
                onDismiss = onDismiss,
                onFollow = onInterestSelected,
                onUnfollow = onInterestAction,
            )

        is Story ->
            FeedStoryMenuDialogCompose(
                story = activeDialog,
                onDismiss = onDismiss,
                onSubscriptionRequired = onSubscriptionSource,
                onMenuItem = onStoryAction,
                onShare = onStoryShare,
                onChangeVisibility = onStoryReport,
                onSave = remember(onStoryFollowChanged, activeDialog) {
                    { updatedProperties: StoryProperties ->
                        onStoryFollowChanged(activeDialog.id, !updatedProperties.youFollow)
                    }
                },
                onFeedback = onStoryHide,
                onTrackEvent = onStoryTitleAction,
            )

        is InterestRemovalDialogState ->
            InterestFromProfileRemovalDialogCompose(
                state = activeDialog,
                onClose = onDismiss,
                onRemoveInterest = onInterestRemoved,
                onToggleAllSelected = onRemovalCancel,
                onSave = onRemovalConfirm,
                onCancel = onRemovalDismiss,
                onOpenTopics = onProfileInterestRemoved,
                onOpenNotifications = onProfileInterestRemovalDismissed,
            )

        is SubscriptionRequired ->
            SubscriptionRequiredDialogCompose(
                required = activeDialog,
                onDismiss = onDismiss,
                onConfirm = onTierSelected,
                onAction = onSubscribeDismiss,
            )

        else -> Unit
    }
}
