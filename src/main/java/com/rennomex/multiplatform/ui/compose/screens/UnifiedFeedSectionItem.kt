/*
 * Renders the card at currentCardIndex as one lazy-list item through UnifiedFeedCard. Every
 * tracked event gets the section's storyEntryPostHogParameters attached. Padding depends on the
 * card, the card before it, and whether it closes a section.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters

@Composable
private fun LazyItemScope.UnifiedFeedSectionItem(
  section: UnifiedFeedSection,
  cards: List<FeedCardV1>,
  currentCardIndex: Int,
  isLastSection: Boolean,
  environment: MultiplatformEnvironment,
  onTrack: (String, Map<String, Any>) -> Unit,
  onCardClick: (FeedCardV1) -> Unit,
  onCardAction: (FeedCardV1) -> Unit,
  bottomLeading: @Composable (FeedCardV1, ThirdPartyImageAction?) -> Unit,
  bottomTrailing: @Composable (FeedCardV1) -> Unit,
) {
  // The card is read from cards, but its predecessor comes from section.cards, so both lists must
  // be indexed alike; an index outside cards' range throws.
  val card = cards[currentCardIndex]
  val onCardTracked = remember(onTrack, section) {
    { eventName: String -> onTrack(eventName, section.storyEntryPostHogParameters()) }
  }
  // getOrNull returns null at index 0, so the first card has no predecessor.
  val previousCard = section.cards.getOrNull(index = currentCardIndex - 1)
  UnifiedFeedCard(
    card = card,
    onTrack = onCardTracked,
    onCardClick = onCardClick,
    onCardAction = onCardAction,
    section = section,
    index = currentCardIndex,
    cardIndex = currentCardIndex,
    bottomLeading = bottomLeading,
    bottomTrailing = bottomTrailing,
    environment = environment,
    modifier = Modifier.padding(
      paddingValues = unifiedFeedCardPadding(
        card = card,
        previousCard = previousCard,
        sectionSpacing = if (currentCardIndex == section.cards.lastIndex &&
          !isLastSection
        ) {
          // Zero only for a section's final card when more sections follow: card 3 of four in a
          // middle section gets 0.dp, but in the last section it gets 20.dp.
          0.dp
        } else {
          20.dp
        },
      ),
    ),
  )
}
