package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuV1DialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired

/**
 * V1 counterpart to [SearchDialogHost]; hosts the currently active search V1 dialogs.
 *
 * @param onProfileInterestRemoved Passed to the profile interest removal dialog
 * @param onProfileInterestRemovalDismissed Passed to the profile interest removal dialog
 * @param activeDialog State to determine which dialog (if any) to display
 * @param onDismiss Called when dismissing the current dialog
 * @param onInterestSelected Called when an interest is selected in the interest menu dialog
 * @param onInterestAction Called when the interest primary action is tapped
 * @param onSubscriptionSource Called when a feature requires subscription from a story menu
 * @param onStoryAction Called when a story action button is tapped, if set
 * @param onStoryShare Called when share is tapped in a story menu
 * @param onStoryReport Called when report is tapped in a story menu
 * @param onStoryFollowChanged Called when a follow toggle is triggered (postId, newYouFollow)
 * @param onStoryHide Called when hide is tapped in a story menu
 * @param onInterestRemoved Called when interest unfollow confirm is tapped
 * @param onRemovalCancel Called when interest unfollow cancel is tapped
 * @param onRemovalConfirm Called when destructive unfollow confirm is tapped
 * @param onRemovalDismiss Called when dismissing unfollow dialog
 * @param onTierSelected Called when a tier plan's subscribe button is tapped
 * @param onSubscribeDismiss Called when subscription dialog is dismissed
 * @param onStoryTitleAction Called when a supplementary action on a story is chosen (postId, actionKey)
 */
@Composable
fun SearchDialogHostV1(
    onProfileInterestRemoved: () -> Unit,
    onProfileInterestRemovalDismissed: () -> Unit,
    activeDialog: Any?,
    onDismiss: () -> Unit,
    onInterestSelected: (Interest) -> Unit,
    onInterestAction: (Interest) -> Unit,
    onSubscriptionSource: (SubscriptionRequiredSource) -> Unit,
    onStoryAction: ((Story) -> Unit)?,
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
    when (activeDialog) {
        is Interest ->
            DiscoverInterestMenuDialogV1Compose(
                interest = activeDialog,
                onDismiss = onDismiss,
                onOpenFeed = onInterestSelected,
                onToggleFollow = onInterestAction,
            )

        is Story ->
            FeedStoryMenuV1DialogCompose(
                story = activeDialog,
                onDismiss = onDismiss,
                onSubscriptionRequired = onSubscriptionSource,
                onDetails = onStoryAction,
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
