package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.FeedStoryMenuDialogState

/**
 * Shows the dialog of a feed's story-menu state: the story menu (V1 form when [showV1TopBar]), the
 * interest-removal dialog or the subscription-required dialog; null shows nothing. Every action is
 * handed on to the caller, which decides how the state changes. A null [onStoryMenuAction] leaves
 * the menu without its details item.
 */
@Suppress("LongParameterList")
@Composable
fun FeedStoryMenuDialogHost(
    onNavigateAbout: () -> Unit,
    onNavigateSettings: () -> Unit,
    state: FeedStoryMenuDialogState?,
    onDialogDismiss: () -> Unit,
    hideMenu: () -> Unit,
    onSubscribe: (SubscriptionRequiredSource) -> Unit,
    onStoryMenuAction: ((storyId: String) -> Unit)?,
    onStoryMenuClick: (story: Story) -> Unit,
    onStoryCardMenuClick: (storyCard: StoryCardV1) -> Unit,
    onShowLessLikeThis: (storyId: String) -> Unit,
    onShowSavedState: (storyId: String, saved: Boolean) -> Unit,
    onForward: (storyId: String) -> Unit,
    selectInterestForRemoval: (interestId: String) -> Unit,
    selectAllInterestsForRemoval: () -> Unit,
    saveInterestRemoval: () -> Unit,
    onShowRemovalSettings: () -> Unit,
    onShowInterestRemoval: (String) -> Unit,
    onRemovalDialogDismiss: () -> Unit,
    showV1TopBar: Boolean,
) {
    when (state) {
        is FeedStoryMenuDialogState.StoryMenu -> {
            val story = state.story
            // The save flag handed on is the new state: the menu reports the current one.
            if (showV1TopBar) {
                FeedStoryMenuV1DialogCompose(
                    story = story,
                    onDismiss = hideMenu,
                    onSubscriptionRequired = onSubscribe,
                    onDetails = onStoryMenuAction?.let { action -> { action(it.id) } },
                    onShare = onStoryMenuClick,
                    onChangeVisibility = { onShowLessLikeThis(it.id) },
                    onSave = { onShowSavedState(story.id, !it.youFollow) },
                    onFeedback = { onForward(it.id) },
                )
            } else {
                FeedStoryMenuDialogCompose(
                    story = story,
                    onDismiss = hideMenu,
                    onSubscriptionRequired = onSubscribe,
                    onMenuItem = onStoryMenuAction?.let { action -> { action(it.id) } },
                    onShare = onStoryMenuClick,
                    onChangeVisibility = { onShowLessLikeThis(it.id) },
                    onSave = { onShowSavedState(story.id, !it.youFollow) },
                    onFeedback = { onForward(it.id) },
                )
            }
        }

        is FeedStoryMenuDialogState.StoryMenuV1 -> {
            val card = state.story
            FeedStoryMenuV1DialogCompose(
                storyCard = card,
                onDismiss = hideMenu,
                onSubscriptionRequired = onSubscribe,
                onDetails =
                    if (state.includeAnalysis && onStoryMenuAction != null) ({ onStoryMenuAction(card.id) }) else null,
                onShare = { onStoryCardMenuClick(card) },
                onChangeVisibility = { onShowLessLikeThis(card.id) },
                onSave = { onShowSavedState(card.id, !it.youFollow) },
                onFeedback = { onForward(card.id) },
            )
        }

        is FeedStoryMenuDialogState.InterestRemoval ->
            InterestFromProfileRemovalDialogCompose(
                state = state.state,
                onClose = onDialogDismiss,
                onRemoveInterest = selectInterestForRemoval,
                onToggleAllSelected = selectAllInterestsForRemoval,
                onSave = saveInterestRemoval,
                onCancel = onShowRemovalSettings,
                onOpenTopics = onNavigateAbout,
                onOpenNotifications = onNavigateSettings,
            )

        // Subscription is asked for when hiding topics needs a plan: a tier opens its options,
        // the free-trial primer's action is handed on as the removal flow's way out.
        is FeedStoryMenuDialogState.SubscriptionRequiredDialog ->
            SubscriptionRequiredDialogCompose(
                required = state.subscription,
                onDismiss = onDialogDismiss,
                onConfirm = onShowInterestRemoval,
                onAction = onRemovalDialogDismiss,
            )

        null -> Unit
    }
}
