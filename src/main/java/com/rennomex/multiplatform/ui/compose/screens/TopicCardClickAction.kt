package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters

/**
 * Taps a topic card, emitting its id and title (empty if absent).
 */
internal class TopicCardClickAction(
    private val action: (InterestClickParameters) -> Unit,
) : (TopicCardV1) -> Unit {
  /**
   * Only the card's id and title are forwarded.
   */
  override fun invoke(topic: TopicCardV1) = emitTopicClick(topic)

  private fun emitTopicClick(topic: TopicCardV1) {
    // A null title becomes "", so the parameters always hold a non-null title even when the card
    // lacks one.
    action(InterestClickParameters(topic.id, topic.title ?: ""))
  }
}
