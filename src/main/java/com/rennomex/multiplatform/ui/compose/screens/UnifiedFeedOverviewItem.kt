/*
 * Describes the rows of a unified feed list. Each row carries a stable key, a content type, its
 * owning section and that section's index, and whether a jump to the section should land on it. A
 * section that is not expanded is a single Section row. A forYou section expands into a header
 * row, one row per card and an optional call-to-action row. One PaginationEnd row holds the next
 * page offset.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1

sealed interface UnifiedFeedOverviewItem {
    val key: String
    val contentType: String
    val section: UnifiedFeedSection?
    val sectionIndex: Int
    /**
     * True only for Section and ForYouHeader rows, so a lookup by section id lands on the
     * section's first row rather than on a card or the CTA.
     */
    val isSectionAnchor: Boolean

    data class Section(
        override val section: UnifiedFeedSection,
        override val sectionIndex: Int,
    ) : UnifiedFeedOverviewItem {
        /**
         * Section id "a" gives "unified-feed-section:a". The header, card and CTA rows add
         * suffixes to this, so rows of the same section never share a key.
         */
        override val key: String = "unified-feed-section:${section.id}"
        /**
         * Embedding the section type lets rows of different section types be grouped apart when
         * the list reuses content by type.
         */
        override val contentType: String = "unified-feed-section:${section.type}"
        override val isSectionAnchor: Boolean = true
    }

    data class ForYouHeader(
        override val section: UnifiedFeedSection,
        override val sectionIndex: Int,
    ) : UnifiedFeedOverviewItem {
        override val key: String = "unified-feed-section:${section.id}:header"
        override val contentType: String = "unified-feed-for-you-header"
        override val isSectionAnchor: Boolean = true
    }

    data class ForYouCard(
        override val section: UnifiedFeedSection,
        override val sectionIndex: Int,
        val cardIndex: Int,
        val card: FeedCardV1,
        val previousCard: FeedCardV1?,
    ) : UnifiedFeedOverviewItem {
        /**
         * Card ids must be unique within a section, or two rows get the same key.
         */
        override val key: String = "unified-feed-section:${section.id}:card:${card.id}"
        override val contentType: String = "unified-feed-for-you-card:${card.type}"
        override val isSectionAnchor: Boolean = false
    }

    data class ForYouCta(
        override val section: UnifiedFeedSection,
        override val sectionIndex: Int,
    ) : UnifiedFeedOverviewItem {
        override val key: String = "unified-feed-section:${section.id}:cta"
        override val contentType: String = "unified-feed-for-you-cta"
        override val isSectionAnchor: Boolean = false
    }

    data class PaginationEnd(
        val nextOffset: Int,
    ) : UnifiedFeedOverviewItem {
        /**
         * Including the offset gives the end row a new key whenever the next page offset changes.
         */
        override val key: String = "unified-feed-end:$nextOffset"
        override val contentType: String = "unified-feed-for-you-end"
        override val section: UnifiedFeedSection? = null
        /**
         * A null section and the largest index keep this row out of section-id lookups and place
         * it after every real section index.
         */
        override val sectionIndex: Int = Int.MAX_VALUE
        override val isSectionAnchor: Boolean = false
    }
}
