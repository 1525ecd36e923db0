package com.rennomex.multiplatform.ui.domain.briefing

import com.rennomex.multiplatform.ui.domain.feed.FeedReferenceV1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults to an empty persistent list, so a feed built with no arguments has no sections and is
 * never null.
 */
data class UnifiedFeed(
    val sections: ImmutableList<UnifiedFeedSection> = persistentListOf(),
)

/**
 * Section type keys compared against UnifiedFeedSection.type; the blindspot key also drives
 * isBlindspotSection.
 */
const val UNIFIED_FEED_FOR_YOU_SECTION = "forYou"
const val UNIFIED_FEED_TOP_SECTION = "top"
const val UNIFIED_FEED_BLINDSPOT_SECTION = "blindspot"

// A section is a blindspot section either by type or as a collection whose CTA points at the blindspot collection.
fun UnifiedFeedSection.isBlindspotSection(): Boolean =
    type == UNIFIED_FEED_BLINDSPOT_SECTION ||
        (type == "collection" && cta?.feedRef == FeedReferenceV1.Collection(
            "blindspot"
        ))
