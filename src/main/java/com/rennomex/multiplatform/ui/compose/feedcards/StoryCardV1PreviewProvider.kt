/*
 * Supplies two preview stories built from the same ITEM preview data, one with biasChart cleared
 * and one left intact. Previews then render a card both with and without a bias chart.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

/** Preview-only story variety for story card composables. */
class StoryCardV1PreviewProvider : PreviewParameterProvider<StoryCardV1> {
  override val values: Sequence<StoryCardV1> =
      sequenceOf(
          FeedCardV1PreviewData.story(StoryCardTypeV1.ITEM).copy(biasChart = null),
          FeedCardV1PreviewData.story(StoryCardTypeV1.ITEM),
      )
}
