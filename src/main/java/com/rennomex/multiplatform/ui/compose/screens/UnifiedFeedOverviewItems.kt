/*
 * Flattens feed sections into list rows and maps between list positions and section ids. The
 * builder emits rows in section order and always ends with one PaginationEnd row. The anchor
 * helpers find the row to scroll to for a section id or type. The visibility helper turns
 * on-screen positions into section ids, shifting them past header rows placed before the overview
 * rows.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection

fun buildUnifiedFeedOverviewItems(
    sections: List<UnifiedFeedSection>,
    nextOffset: Int,
): List<UnifiedFeedOverviewItem> =
    buildList {
        // For a forYou section with two cards and CTA label "More", followed by another section,
        // the rows are header, card, card, CTA, Section and end, six rows in total.
        sections.forEachIndexed { sectionIndex, section ->
            if (section.isSectionType("forYou")) {
                add(UnifiedFeedOverviewItem.ForYouHeader(section, sectionIndex))
                // For the first card, getOrNull(-1) yields null, so previousCard is null.
                section.cards.forEachIndexed { cardIndex, card ->
                    add(
                        UnifiedFeedOverviewItem.ForYouCard(
                            section = section,
                            sectionIndex = sectionIndex,
                            cardIndex = cardIndex,
                            card = card,
                            previousCard = section.cards.getOrNull(cardIndex - 1),
                        ),
                    )
                }
                // A null cta, null label or whitespace-only label adds no CTA row.
                if (!section.cta?.label.isNullOrBlank()) {
                    add(
                        UnifiedFeedOverviewItem.ForYouCta(
                            section = section,
                            sectionIndex = sectionIndex,
                        ),
                    )
                }
            } else {
                add(UnifiedFeedOverviewItem.Section(section, sectionIndex))
            }
        }
        add(UnifiedFeedOverviewItem.PaginationEnd(nextOffset))
    }

/**
 * Returns -1 when sectionId is null or no anchor row matches. Card and CTA rows share the id but
 * are skipped.
 */
fun List<UnifiedFeedOverviewItem>.sectionAnchorIndex(sectionId: String?): Int =
    indexOfFirst { item -> sectionId != null && item.section?.id == sectionId && item.isSectionAnchor }

fun unifiedFeedSectionAnchorIndex(
    sections: List<UnifiedFeedSection>,
    overviewItems: List<UnifiedFeedOverviewItem>,
    sectionType: String,
): Int {
    // Only the first section of the given type is used.
    val targetSectionId = sections.firstOrNull { it.isSectionType(sectionType) }?.id
    return overviewItems.sectionAnchorIndex(targetSectionId)
}

/**
 * With feedHeaderItemCount 2, list index 5 maps to overview row 3. Indices before the overview
 * rows or past the end, and the end row itself, yield no id. Repeated ids collapse in the set.
 */
fun visibleUnifiedFeedSectionIds(
    overviewItems: List<UnifiedFeedOverviewItem>,
    visibleItemIndices: List<Int>,
    feedHeaderItemCount: Int,
): Set<String> =
    visibleItemIndices
        .mapNotNull { visibleIndex ->
            overviewItems.getOrNull(visibleIndex - feedHeaderItemCount)?.section?.id
        }.toSet()
