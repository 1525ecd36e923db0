/*
 * Shows a story's overflow actions in a bottom sheet that opens fully, in two variants. The first
 * wraps FeedStoryMenuComposable in a ModalBottomSheet. The second wraps FeedStoryMenuV1Composable
 * in GroundOverflowMenuV1, and its Story overload first maps the story to a StoryCardV1. Each
 * variant logs "overflow_menu" when it enters composition and again whenever the story id changes.
 * Share, visibility, save and feedback log their own event, then run the caller's callback, then
 * animate the sheet closed. After a menu action, onDismiss is called only when the hide coroutine
 * completes.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuV1
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.storylist.Story
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tracks only share, visibility, save and feedback. A menu item or a subscription prompt sends no
 * tracking event.
 */
@Composable
fun FeedStoryMenuDialogCompose(
    story: Story,
    onDismiss: () -> Unit,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onMenuItem: ((story: Story) -> Unit)?,
    onShare: (story: Story) -> Unit,
    onChangeVisibility: (story: Story) -> Unit,
    onSave: (story: StoryProperties) -> Unit,
    onFeedback: (story: Story) -> Unit,
    /* Optional tracker invoked as `onTrackEvent(story_id, event_name)`. */
    onTrackEvent: (storyId: String, eventName: String) -> Unit = { _, _ -> },
) {
    // The scope is tied to this composition, so a hide still running when the sheet leaves
    // composition is cancelled.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet has no half state, so hide() animates straight to
    // hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // Holding the tracker in updated state lets the effect, keyed only on the id, call the latest
    // lambda without restarting when the caller passes a new one.
    val currentOnTrackEvent = rememberUpdatedState(onTrackEvent)
    LaunchedEffect(story.id) {
        currentOnTrackEvent.value(story.id, "overflow_menu")
    }

    // Click handlers run after composition, so reading onTrackEvent directly here already gets the
    // current lambda.
    val trackSheetEvent: (String) -> Unit = { eventName ->
        onTrackEvent(story.id, eventName)
    }

    // The sheet's insets cover only the keyboard, so the navigation bar padding is added on the
    // content below.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {},
        contentWindowInsets = { WindowInsets.ime },
    ) {
        FeedStoryMenuComposable(
            modifier = Modifier.navigationBarsPadding(),
            story = story,
            onSubscriptionRequired = { source ->
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    // This path dismisses without checking isVisible, and onDismiss runs before
                    // onSubscriptionRequired, so the caller closes the menu before reacting to the
                    // prompt.
                    onDismiss()
                    onSubscriptionRequired(source)
                }
            },
            onMenuItem = onMenuItem?.let { callback ->
                { _: Story ->
                    callback.invoke(story)
                    // The callback is always handed this composable's story, whatever story the
                    // menu passes in, and it runs before the sheet starts hiding.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs when the hide is cancelled, so the
                        // isVisible check keeps a still-showing sheet from being reported as
                        // dismissed.
                        if (sheetState.isVisible.not()) onDismiss()
                    }
                }
            },
            onShare = {
                trackSheetEvent("share")
                onShare.invoke(story)
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (sheetState.isVisible.not()) onDismiss()
                }
            },
            onChangeVisibility = {
                trackSheetEvent("change_entities_visibility")
                onChangeVisibility.invoke(story)
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (sheetState.isVisible.not()) onDismiss()
                }
            },
            onSave = {
                trackSheetEvent(if (it.youFollow) "unsave" else "save")
                onSave.invoke(it)
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    // The event comes from the state before the toggle. A story with youFollow
                    // true logs "unsave", and one with youFollow false logs "save".
                    if (sheetState.isVisible.not()) onDismiss()
                }
            },
            onFeedback = {
                trackSheetEvent("feedback")
                onFeedback.invoke(story)
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (sheetState.isVisible.not()) onDismiss()
                }
            },
        )
    }
}

/**
 * Adapts a Story to the card-based variant by binding the story into zero-argument callbacks. A
 * null onDetails stays null, and onShare is always passed as non-null.
 */
@Composable
fun FeedStoryMenuV1DialogCompose(
    story: Story,
    onDismiss: () -> Unit,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onDetails: ((story: Story) -> Unit)?,
    onShare: (story: Story) -> Unit,
    onChangeVisibility: (story: Story) -> Unit,
    onSave: (story: StoryProperties) -> Unit,
    onFeedback: (story: Story) -> Unit,
    /* Optional tracker invoked as `onTrackEvent(story_id, event_name)`. */
    onTrackEvent: (storyId: String, eventName: String) -> Unit = { _, _ -> },
) {
    // The mapping runs again on every recomposition, so the card always reflects the current
    // story.
    val storyCard = story.toStoryCardV1()
    FeedStoryMenuV1DialogCompose(
        storyCard = storyCard,
        onDismiss = onDismiss,
        onSubscriptionRequired = onSubscriptionRequired,
        onDetails = onDetails?.let { callback -> { callback.invoke(story) } },
        onShare = { onShare.invoke(story) },
        onChangeVisibility = { onChangeVisibility.invoke(story) },
        onSave = onSave,
        onFeedback = { onFeedback.invoke(story) },
        onTrackEvent = onTrackEvent,
    )
}

/**
 * Optional actions are wrapped only when they are non-null, so a null details, share or extra
 * action reaches the menu as null.
 */
@Composable
fun FeedStoryMenuV1DialogCompose(
    storyCard: StoryCardV1,
    onDismiss: () -> Unit,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onDetails: (() -> Unit)?,
    onShare: (() -> Unit)?,
    onChangeVisibility: () -> Unit,
    onSave: (story: StoryProperties) -> Unit,
    onFeedback: () -> Unit,
    onExtraAction: (() -> Unit)? = null,
    onTrackEvent: (storyId: String, eventName: String) -> Unit = { _, _ -> },
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Reports the `overflow_menu` event once per card id.
    val currentOnTrackEvent = rememberUpdatedState(onTrackEvent)
    LaunchedEffect(storyCard.id) {
        currentOnTrackEvent.value(storyCard.id, "overflow_menu")
    }

    val trackSheetEvent: (String) -> Unit = { eventName ->
        onTrackEvent(storyCard.id, eventName)
    }

    // The sheet state is passed in here, so this function can hide the same sheet that
    // GroundOverflowMenuV1 shows.
    GroundOverflowMenuV1(
        sheetState = sheetState,
        onDismissRequest = onDismiss,
    ) {
        FeedStoryMenuV1Composable(
            modifier = Modifier,
            storyCard = storyCard,
            onSubscriptionRequired = { source ->
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    // Unlike the other actions, this one runs its callback only after the hide
                    // finishes, not before it starts.
                    onDismiss()
                    onSubscriptionRequired(source)
                }
            },
            onDetail = onDetails?.let { callback ->
                { runAndHideSheet(coroutineScope, sheetState, onDismiss, callback) }
            },
            onShare = onShare?.let { callback ->
                {
                    // The event is logged before the action and the hide, so the action is
                    // recorded even if the hide is cancelled.
                    trackSheetEvent("share")
                    runAndHideSheet(coroutineScope, sheetState, onDismiss, callback)
                }
            },
            onChangeVisibility = {
                trackSheetEvent("change_entities_visibility")
                runAndHideSheet(coroutineScope, sheetState, onDismiss, onChangeVisibility)
            },
            onSave = { properties ->
                trackSheetEvent(if (properties.youFollow) "unsave" else "save")
                runAndHideSheet(coroutineScope, sheetState, onDismiss) { onSave(properties) }
            },
            onFeedback = {
                trackSheetEvent("feedback")
                runAndHideSheet(coroutineScope, sheetState, onDismiss, onFeedback)
            },
            onExtraAction = onExtraAction?.let { callback ->
                { runAndHideSheet(coroutineScope, sheetState, onDismiss, callback) }
            },
        )
    }
}

// Runs the action right away, then hides the sheet and dismisses once it is no longer visible.
private fun runAndHideSheet(
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    action: () -> Unit,
) {
    // The action runs synchronously before the hide is launched, so it happens even if the hide
    // coroutine is later cancelled.
    action()
    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
        // A cancelled or interrupted hide can leave the sheet visible. In that case onDismiss is
        // skipped and the caller keeps showing the menu.
        if (sheetState.isVisible.not()) {
            onDismiss()
        }
    }
}

// Maps a story onto the card model used by the V1 menu.
private fun Story.toStoryCardV1() = StoryCardV1(
    id = id,
    cardType = StoryCardTypeV1.ITEM,
    headline = title,
    dek = description,
    imageUrl = imageUrl?.imageUrl,
    imageIsPlaceholder = imageUrl?.isPlaceholder == true,
    sourceCount = sourceCount,
    shareUrl = shareUrl,
    location = location,
    viewed = viewed,
)
