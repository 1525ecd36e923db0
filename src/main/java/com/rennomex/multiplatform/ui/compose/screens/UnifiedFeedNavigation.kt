/*
 * Derives navigation state for the unified feed list: the current navigation section, when the
 * navigation bar shows, whether to wait for forYou cards, and where a section leads. Only top,
 * blindspot and forYou sections count for navigation, and blindspot is matched by
 * isBlindspotSection instead of by its type.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.briefing.isBlindspotSection
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedAppendState

private val navigationSectionTypes =
  setOf(
    "top",
    "blindspot",
    "forYou",
  )

/**
 * Scans visible items from the bottom up for the lowest one at or above activationOffsetPx that
 * maps, past feedHeaderItemCount header rows, to a navigation section. For example, with 2
 * headers, item 5 at offset 40 and activation 100 uses overviewItems[3].
 */
internal fun resolveUnifiedFeedSectionId(
  sections: List<UnifiedFeedSection>,
  firstVisibleItemIndex: Int,
  visibleItems: List<LazyListItemInfo>,
  feedHeaderItemCount: Int,
  activationOffsetPx: Int,
  overviewItems: List<UnifiedFeedOverviewItem> =
    buildUnifiedFeedOverviewItems(sections, nextOffset = 0),
): String? {
  if (sections.isEmpty()) return null
  val visibleSection =
    visibleItems
      .asReversed()
      .firstNotNullOfOrNull {
        overviewItems
          .takeIf { item -> it.offset <= activationOffsetPx }
          ?.getOrNull(it.index - feedHeaderItemCount)
          ?.section
          ?.takeIf(UnifiedFeedSection::isNavigationSection)
      }

  if (visibleSection != null) return visibleSection.id

  // Fallback: clamp the first visible item's section index (default 0) and take the last
  // navigation section up to it, else the first one overall. The result is null if there is none.
  val overviewItem = overviewItems.getOrNull(firstVisibleItemIndex - feedHeaderItemCount)
  val sectionIndex = overviewItem?.sectionIndex?.coerceIn(0, sections.lastIndex) ?: 0

  val visibleNavigationSection =
    sections.take(sectionIndex + 1).lastOrNull(UnifiedFeedSection::isNavigationSection)

  if (visibleNavigationSection != null) return visibleNavigationSection.id

  val firstNavigationSection = sections.firstOrNull(UnifiedFeedSection::isNavigationSection)
  return firstNavigationSection?.id
}

/**
 * Shown only once the top section's item index is known, the header is at least 99% collapsed and
 * that item is reached.
 */
internal fun shouldShowUnifiedFeedNavigation(
  collapsedFraction: Float,
  firstVisibleItemIndex: Int,
  topSectionItemIndex: Int,
): Boolean =
  topSectionItemIndex >= 0 &&
    collapsedFraction >= 0.99f &&
    firstVisibleItemIndex >= topSectionItemIndex

// Extracts the id from a "collection:<id>" URI; null for other URIs or a blank id.
internal fun String.parseCollectionId(): String? =
  split(':', limit = 2)
    .takeIf { it.size == 2 && it[0] == "collection" }
    ?.get(1)
    ?.takeIf { it.isNotBlank() }

internal fun shouldAwaitForYouContent(
  section: UnifiedFeedSection?,
  hasMore: Boolean,
  appendState: UnifiedFeedAppendState,
): Boolean =
  section?.type == "forYou" &&
    section.cards.isEmpty() &&
    hasMore &&
    appendState != UnifiedFeedAppendState.Error

/**
 * Order matters: a feedRef wins over a collection URI, so "collection:abc" without a feedRef gives
 * Collection("abc").
 */
internal fun UnifiedFeedSection.toUnifiedFeedDestination(): UnifiedFeedDestination {
  val collectionId = cta?.uri?.parseCollectionId()
  return when {
    isSectionType("top") -> UnifiedFeedDestination.TopFeedDetails
    cta?.feedRef != null -> UnifiedFeedDestination.Section(id)
    collectionId != null -> UnifiedFeedDestination.Collection(collectionId)
    else -> UnifiedFeedDestination.Section(id)
  }
}

internal fun UnifiedFeedSection.isNavigationSection(): Boolean =
  navigationSectionTypes.any { isSectionType(it) }

internal fun UnifiedFeedSection.isSectionType(sectionType: String): Boolean =
  if (sectionType == "blindspot") {
    isBlindspotSection()
  } else {
    type == sectionType
  }
