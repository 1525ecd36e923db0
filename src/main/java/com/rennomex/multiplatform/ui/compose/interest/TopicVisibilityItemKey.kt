/*
 * Gives each lazy-list row a key computed by the supplied function from its index and topic.
 */
package com.rennomex.multiplatform.ui.compose.interest

import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityTopic

class TopicVisibilityItemKey(
    private val itemKey: (Int, TopicVisibilityTopic) -> Any,
    private val items: List<TopicVisibilityTopic>,
) : TopicVisibilityItemKeyProvider {
  override fun invoke(index: Int): Any? = itemKey(index, items[index])
}
