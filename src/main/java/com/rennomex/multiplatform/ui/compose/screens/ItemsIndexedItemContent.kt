/*
 * Renders the lazy-list cell at an index as a unified feed card, with spacing that depends on the
 * card before it and on its position. The item is read as a FeedCardV1 and details as the Content
 * state. The card before it is taken from the section's own card list. The padding comes from
 * unifiedFeedCardPadding with a chosen bottom inset.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.feed.FeedActionRequestV1
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.FeedCtaV1
import com.rennomex.multiplatform.ui.domain.feed.FeedSessionStateV1
import com.rennomex.multiplatform.ui.domain.feed.TopFeedSectionV1
import com.rennomex.multiplatform.ui.viewmodel.UiStateTopFeedDetails

private class ItemsIndexedItemContent(
  private val items: List<Any>,
  private val onCardClick: (FeedCardV1) -> Unit,
  private val onCardAction: (FeedActionRequestV1) -> Unit,
  private val onCtaClick: (FeedCtaV1) -> Unit,
  private val details: UiStateTopFeedDetails,
  private val cardContent: @Composable (FeedCardV1, @Composable ColumnScope.() -> Unit) -> Unit,
  private val onVisible: (FeedSessionStateV1, TopFeedSectionV1, String) -> Unit,
  private val environment: MultiplatformEnvironment,
) : @Composable LazyItemScope.(Int) -> Unit {
  @Composable
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // Both casts throw ClassCastException unless items holds feed cards and details is Content.
    val card = items[index] as FeedCardV1
    val sectionContent = details as UiStateTopFeedDetails.Content
    // Index 0 gives getOrNull(-1), so the first card has no previous card.
    val previousCard = sectionContent.section.cards.getOrNull(index - 1)
    // With 5 cards, index 3 gets 20.dp, and index 4 gets 8.dp unless more cards are loading.
    val bottomPadding =
      when {
        index != sectionContent.section.cards.lastIndex -> 20.dp
        sectionContent.isLoadingMore -> 20.dp
        else -> 8.dp
      }
    UnifiedFeedCard(
      card,
      onCardClick,
      onCardAction,
      onCtaClick,
      sectionContent.section,
      index,
      index,
      cardContent,
      onVisible,
      environment,
      Modifier.padding(
        unifiedFeedCardPadding(
          cardV1 = card,
          previousCardV1 = previousCard,
          bottomPadding = bottomPadding,
        ),
      ),
    )
  }
}
