/*
 * Holds the display data for one story card in the feed as an immutable value that implements
 * FeedCardV1.
 */
package com.rennomex.multiplatform.ui.domain.feed

import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only id and cardType must be given; every other field defaults to null, false or an empty list,
 * and type defaults to ItemType.FEED_STORY_V1.
 */
data class StoryCardV1(
    override val id: String,
    val cardType: StoryCardTypeV1,
    val headline: String? = null,
    val dek: String? = null,
    val imageUrl: String? = null,
    val imageIsPlaceholder: Boolean = false,
    val biasCoverage: StoryBiasCoverageV1? = null,
    val biasChart: StoryBiasChartV1? = null,
    val splitHeadlines: ImmutableList<StorySplitHeadlineV1> = persistentListOf(),
    val sourceCount: Int? = null,
    val timeAgoText: String? = null,
    val shareUrl: String? = null,
    val location: String? = null,
    val edition: String? = null,
    val groupId: String? = null,
    val viewed: Boolean = false,
    val trendingInterestId: String? = null,

    val compact: Boolean = false,
    val menuPosition: Int? = null,

    override val type: ItemType = ItemType.FEED_STORY_V1,
) : FeedCardV1
