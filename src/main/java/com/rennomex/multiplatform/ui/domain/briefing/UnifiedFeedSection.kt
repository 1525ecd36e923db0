/*
 * Holds one section's id, type, texts, optional CTA, optional grouping field, groups and cards;
 * isBlindspotSection reads only type and the CTA's feed reference.
 */
package com.rennomex.multiplatform.ui.domain.briefing

import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.FeedCtaV1
import kotlinx.collections.immutable.ImmutableList

data class UnifiedFeedSection(
    val id: String,
    val type: String,
    val title: String,
    val description: String,
    val cta: FeedCtaV1?,
    val groupByField: String?,
    val groups: ImmutableList<UnifiedFeedGroup>,
    val cards: ImmutableList<FeedCardV1>,
)
