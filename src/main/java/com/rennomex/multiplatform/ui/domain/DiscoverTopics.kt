package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Model representing Discover Topics section with grouped topic cards
 */
data class DiscoverTopics(
  override val type: ItemType = ItemType.DISCOVER_TOPICS,
  val sections: List<DiscoverTopicSection>,
) : GroundUiItem
