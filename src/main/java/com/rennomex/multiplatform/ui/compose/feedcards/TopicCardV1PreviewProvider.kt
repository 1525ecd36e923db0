/*
 * Supplies Compose previews with two MAJOR topic cards from FeedCardV1PreviewData, one plain and
 * one with isAdloadOrPayed set, so both variants render side by side.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.rennomex.multiplatform.ui.domain.feed.TopicCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1

class TopicCardV1PreviewProvider : PreviewParameterProvider<TopicCardV1> {
  override val values: Sequence<TopicCardV1> =
    sequenceOf(
      FeedCardV1PreviewData.topic(TopicCardTypeV1.MAJOR),
      FeedCardV1PreviewData.topic(TopicCardTypeV1.MAJOR, isAdloadOrPayed = true),
    )
}
