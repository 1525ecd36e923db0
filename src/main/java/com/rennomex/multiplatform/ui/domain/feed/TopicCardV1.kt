/*
 * Holds one topic card for the feed: optional text, image, call-to-action, follow state and nested
 * story cards.
 */
package com.rennomex.multiplatform.ui.domain.feed

import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only id and cardType are required; stories defaults to an empty immutable list and type to
 * FEED_TOPIC_V1.
 */
data class TopicCardV1(
    override val id: String,
    val cardType: TopicCardTypeV1,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val imageIsPlaceholder: Boolean = false,
    val cta: FeedCtaV1? = null,
    val youFollow: Boolean? = null,
    val groupId: String? = null,
    val stories: ImmutableList<StoryCardV1> = persistentListOf(),
    val compact: Boolean = false,
    override val type: ItemType = ItemType.FEED_TOPIC_V1
): FeedCardV1
