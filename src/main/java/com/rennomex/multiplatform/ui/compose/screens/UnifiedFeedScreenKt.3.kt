package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.utils.trackImpression
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedAppendState
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

@Composable
public fun UnifiedFeedPaginationEnd(
    currentIndex: Int,
    hasMore: Boolean,
    appendState: UnifiedFeedAppendState,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit
) {
  // Read through updated state so the effect always calls the newest onLoadMore without restarting
  // when the caller passes a new lambda.
  val latestOnLoadMore by rememberUpdatedState(newValue = onLoadMore)
  // Column spans the full width so the indicator/button is centered.
  Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The spacer is always drawn, whatever the append state.
    Spacer(modifier = Modifier.height(20.dp))
    when (appendState) {
      UnifiedFeedAppendState.Idle -> {
        // Auto-load the next page when this item enters the composition. Keyed by the index
        // so a new last item re-fires the effect (LaunchedEffect won't re-fire for the same key).
        if (hasMore) {
          LaunchedEffect(currentIndex) { latestOnLoadMore() }
        }
      }
      UnifiedFeedAppendState.Loading -> {
        FeedLoadingIndicator()
      }
      UnifiedFeedAppendState.Error -> {
        // In the error state nothing loads automatically; the next page is requested only through
        // the retry button.
        LoadMoreRetryButton(onRetry = onRetryLoadMore)
      }
      // During a refresh only the spacer shows, and no page load is triggered.
      UnifiedFeedAppendState.Refreshing -> Unit
    }
  }
}

/**
 * Asks the view model to show fewer stories like the given one.
 */
private fun hideStoryLikeThis(viewModel: UnifiedFeedViewModel, story: StoryCardV1) {
  viewModel.showLessLikeThis(story.id)
}

@Composable
internal fun UnifiedFeedCard(
    card: FeedCardV1,
    onCardClick: (String) -> Unit,
    onStoryAction: ((StoryCardV1) -> Unit)?,
    onTopicClick: (String) -> Unit,
    section: UnifiedFeedSection? = null,
    cardIndex: Int = 0,
    subItemIndex: Int = 0,
    onEvent: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit = { feedCard, section, sectionIndex, itemIndex ->
        validateFeedCardSection(
            feedCard,
            section,
            sectionIndex,
            itemIndex
        )
    },
    onDiscard: (FeedCardV1, UnifiedFeedSection, Int) -> Unit = { feedCard, section, sectionIndex ->
        discardCardEvent(
            feedCard,
            section,
            sectionIndex
        )
    },
  environment: MultiplatformEnvironment?,
    modifier: Modifier = Modifier
) {
    val handleStoryClick: (StoryCardV1) -> Unit = { story ->
        onStoryCardClicked(section, onCardClick, onDiscard, subItemIndex, story)
    }
    // Stays null when no story action is given, and that null is passed straight to the card.
    val handleStoryAction =
        onStoryAction?.let { action ->
            { story: StoryCardV1 -> emitStoryWithIndex(action, subItemIndex, story) }
        }
    val handleTopicClick: (TopicCardV1) -> Unit = { topic ->
        onTopicCardClick(section, onTopicClick, onDiscard, subItemIndex, topic)
    }
    val baseModifier = modifier.fillMaxWidth()
    val impressionModifier =
        if (section == null) {
            Modifier
        } else {
            // The key includes both indices, so the same card at a different position counts as a
            // separate impression.
            Modifier.trackImpression(
                key = "feed-card:${section.id}:${card.id}:$cardIndex:$subItemIndex",
                onImpression = { onFeedCardAction(onEvent, card, section, cardIndex, subItemIndex) }
            )
        }
    // With a null environment the image loader is null as well.
    FeedCardV1Compose(
        card,
        handleStoryClick,
        handleStoryAction,
        handleTopicClick,
        null,
        baseModifier.then(impressionModifier),
        environment?.imageLoader,
        environment,
    )
}
