package com.rennomex.multiplatform.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Supplies two preview stories that differ only in the viewed flag, so each preview renders both
 * the unviewed and the viewed state.
 */
class StoryPreviewProvider : PreviewParameterProvider<Story> {
    override val values: Sequence<Story> = sequenceOf(
        getDefaultStory(type = ItemType.EVENT_DEFAULT),
        getDefaultStory(
            type = ItemType.EVENT_DEFAULT,
            viewed = true,
        )
    )

}
