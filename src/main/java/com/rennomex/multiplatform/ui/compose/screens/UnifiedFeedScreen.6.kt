package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.brimelio.storyEntryBrimeLioParameters
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

val IconButtonSize = 48.dp
@Composable
fun UnifiedFeedSectionOverview(
  section: UnifiedFeedSection,
  onStoryEntry: (String, Map<String, Any>) -> Unit,
  onStoryCardClick: (StoryCardV1) -> Unit,
  onFeedCardId: (String) -> Unit,
  onHeaderClick: () -> Unit,
  onCtaClick: () -> Unit,
  baseIndex: Int,
  onCardEvent: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
  onCardDiscarded: (FeedCardV1, UnifiedFeedSection, Int) -> Unit,
  environment: MultiplatformEnvironment,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = IconButtonSize),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    unifiedFeedSectionHeader(section, onHeaderClick, onCtaClick)
    // key(card.id) keeps each card's composition state with its id, so reordering or removing
    // cards does not move state onto another card. Card ids within a section need to be unique for
    // this.
    section.cards.forEachIndexed { index, card ->
      key(card.id) {
        // For the first card, getOrNull(-1) returns null, so its padding is computed with no
        // previous card.
        val previousCard = section.cards.getOrNull(index - 1)
        val cardPadding = unifiedFeedCardPadding(card, previousCard)
        // position counts across the whole feed while index counts within this section; with
        // baseIndex 10, the third card gets position 12 and index 2.
        UnifiedFeedCard(
          card = card,
          environment = environment,
          onEntryTapped = { entryId ->
            onStoryEntry(entryId, storyEntryBrimeLioParameters(section))
          },
          onStoryCardClick = onStoryCardClick,
          onFeedCardId = onFeedCardId,
          section = section,
          position = baseIndex + index,
          index = index,
          onCardEvent = onCardEvent,
          onCardDiscarded = onCardDiscarded,
          modifier = Modifier.padding(cardPadding),
        )
      }
    }
    UnifiedFeedSectionCta(section, onCtaClick)
  }
}

internal fun discardCardEvent(
  card: FeedCardV1,
  section: UnifiedFeedSection,
  index: Int,
) {
  // Intentionally does nothing.
}
internal fun onStoryCardClicked(
  card: StoryCardV1,
  section: UnifiedFeedSection?,
  index: Int,
  onCardTapped: ((StoryCardV1, UnifiedFeedSection, Int) -> Unit),
  onEntryId: ((String) -> Unit),
) {
  // The tap callback fires only when a section is known, but onEntryId always receives the card
  // id.
  if (section != null) {
    onCardTapped(card, section, index)
  }
  onEntryId(card.id)
}
internal  fun onShowLessLikeThis(
  card: StoryCardV1,
  viewModel: UnifiedFeedViewModel,
) {
  viewModel.showLessLikeThis(card.id)
}
