/*
 * Renders one lazy-feed row by index. It looks up the overview item at that index and picks a
 * composable by the item's subtype: a pagination footer built from the Content UI state, a
 * section, a For You header, a single For You card, or a For You call-to-action. The callbacks,
 * rankList, cardContent, sectionContent and environment are held as fields and forwarded
 * unchanged. Per-section handlers are remembered so that recompositions reuse them.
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
import com.rennomex.multiplatform.ui.viewmodel.UiStateUnifiedFeed
import kotlinx.collections.immutable.ImmutableList
import unnamed.ErrorLog
import unnamed.Unreachable

/** Internal compiler lambda for itemContent **/
internal class UnifiedFeedContentItem(
    private val overviewItems: List<UnifiedFeedOverviewItem>,
    private val uiState: UiStateUnifiedFeed,
    private val onLoadMore: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDestinationClick: (String) -> Unit,
    private val onNavigate: () -> Unit,
    private val onSectionClick: (String) -> Unit,
    private val onEntry: (UnifiedFeedSection, FeedCardV1) -> Unit,
    private val onSectionAction: (UnifiedFeedSection) -> Unit,
    private val onCardAction: (FeedCardV1) -> Unit,
    private val onTopAction: () -> Unit,
    private val rankList: ImmutableList<Int?>?,
    private val cardContent:
        @Composable (FeedCardV1, Int?) -> Unit,
    private val sectionContent:
        @Composable (UnifiedFeedSection) -> Unit,
    private val environment: MultiplatformEnvironment,
    private val onForYouHeaderAction: () -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * Called once per row index; the LazyItemScope receiver is not read in the body.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The lazy list's item count must match overviewItems.size, otherwise the list lookup
        // throws IndexOutOfBoundsException.
        val item = overviewItems[index]
        if (item is UnifiedFeedOverviewItem.PaginationEnd) {
            // A PaginationEnd row is only valid while uiState is Content; any other state makes
            // this cast throw ClassCastException.
            val content = uiState as UiStateUnifiedFeed.Content
            PaginationFooter(
                nextOffset = content.nextOffset,
                hasMore = content.hasMore,
                appendState = content.appendState,
                onLoadMore = onLoadMore,
                onRetry = onRetry
            )
        } else {
            // Every row other than the footer needs a section; when it is null, the message is
            // reported and the row emits nothing.
            val section = item.section ?: run {
                ErrorLog.report("Required value was null.")
                return
            }
            // Keyed on the section and the three navigation callbacks, so the same handler
            // instance survives recomposition until one of them changes.
            val onDestination = remember(
                section, onDestinationClick, onNavigate, onSectionClick
            ) {
                UnifiedFeedDestinationClickHandler(
                    section = section,
                    onCollectionClick = onDestinationClick,
                    onTopFeedClick = onNavigate,
                    onSectionClick = onSectionClick
                )
            }
            // Section rows get a rank offset derived from rankList and the item's sectionIndex, so
            // their cards can be numbered relative to earlier sections.
            if (item is UnifiedFeedOverviewItem.Section) {
                SectionItem(
                    section = section,
                    onEntry = onEntry,
                    onSectionAction = onSectionAction,
                    onCardAction = onCardAction,
                    onTopAction = onTopAction.takeIf { section.isSectionType("top") },
                    onDestination = onDestination,
                    rankOffset = rankList.feedRankOffset(item.sectionIndex),
                    cardContent = cardContent,
                    sectionContent = sectionContent,
                    environment = environment
                )
            } else if (item is UnifiedFeedOverviewItem.ForYouHeader) {
                ForYouHeaderItem(
                    section = section,
                    onForYouHeaderAction = onForYouHeaderAction,
                    onForYouIntro = null
                )
            } else if (item is UnifiedFeedOverviewItem.ForYouCard) {
                // A single For You card gets its own rank from its sectionIndex and cardIndex. Its
                // total top inset is 12dp plus whatever unifiedFeedCardPadding computes from this
                // card and the previous one, because the two padding modifiers add up.
                UnifiedFeedCard(
                    card = item.card,
                    entryTracker = remember(
                        onEntry,
                        section
                    ) {
                        // Remembered per onEntry and section, so each section keeps one tracker
                        // across recompositions.
                        StoryEntryTracker(onEntry, section)
                    },
                    onSectionAction = onSectionAction,
                    onCardAction = onCardAction,
                    section = section,
                    rank = rankList.feedRank(item.sectionIndex, item.cardIndex),
                    cardIndex = item.cardIndex,
                    cardContent = cardContent,
                    sectionContent = sectionContent,
                    environment = environment,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(
                            unifiedFeedCardPadding(
                                card = item.card,
                                previousCard = item.previousCard
                            )
                        )
                )
            } else if (item is UnifiedFeedOverviewItem.ForYouCta) {
                // The call-to-action reuses the remembered destination handler that section rows
                // use.
                ForYouCtaItem(
                    section = section,
                    onDestination = onDestination,
                    modifier = Modifier.padding(top = 12.dp)
                )
            } else {
                // The footer was already handled above, so any item subtype not matched by the
                // four branches ends up here.
                if (item !is UnifiedFeedOverviewItem.PaginationEnd) {
                    Unreachable.fail()
                }
            }
        }
    }
}
