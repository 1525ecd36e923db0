/*
 * Models the dialog states the feed's story menu can be in, and builds the V1 story-menu state
 * from a story card. The factory returns StoryMenuV1 only when useV1Menu is true, passing through
 * the analysis flag while methodology keeps its false default; otherwise it returns null.
 */
@file:JvmName("FeedStoryMenuDialogStateKt")

package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired

/**
 * Because this interface is sealed, a `when` over its four variants can be exhaustive without an
 * else branch.
 */
sealed interface FeedStoryMenuDialogState {
    data class InterestRemoval(
        val state: InterestRemovalDialogState,
    ) : FeedStoryMenuDialogState

    data class SubscriptionRequiredDialog(
        val subscription: SubscriptionRequired,
    ) : FeedStoryMenuDialogState

    data class StoryMenu(
        val story: Story,
    ) : FeedStoryMenuDialogState

    data class StoryMenuV1(
        val story: StoryCardV1,
        val includeAnalysis: Boolean = true,
        val includeMethodology: Boolean = false,
    ) : FeedStoryMenuDialogState
}

internal fun createFeedStoryMenuDialogState(
    storyCard: StoryCardV1,
    useV1Menu: Boolean,
    includeAnalysis: Boolean = true,
): FeedStoryMenuDialogState? =
    if (useV1Menu) {
        FeedStoryMenuDialogState.StoryMenuV1(
            story = storyCard,
            includeAnalysis = includeAnalysis,
        )
    } else {
        // Callers must handle null here, because no V1 dialog state is produced for the card.
        null
    }
