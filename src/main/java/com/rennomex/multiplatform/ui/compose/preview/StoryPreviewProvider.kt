package com.rennomex.multiplatform.ui.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * Supplies two stories to previews annotated with this provider, identical except for the viewed
 * flag, so both read states render side by side.
 */
class StoryPreviewProvider : PreviewParameterProvider<Story> {
  private val storySequence =
    sequenceOf(
      getDefaultStory(ItemType.EVENT_DEFAULT, viewed = false),
      getDefaultStory(ItemType.EVENT_DEFAULT, viewed = true),
    )

  override val values: Sequence<Story>
    get() = storySequence
}
