/*
 * Renders a map story card once for each Story that StoryPreviewProvider supplies. The story's
 * type is forced to EVENT_DEFAULT, and every click handler does nothing.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.rennomex.multiplatform.ui.compose.StoryOnMapCardWithMedia
import com.rennomex.multiplatform.ui.compose.preview.StoryPreviewProvider
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType

@Composable
fun StoryOnMapPreview(
    @PreviewParameter(StoryPreviewProvider::class) story: Story
) {
    // The sources label depends only on sourceCount: a count of 3 gives "Many sources", while 1 or
    // 0 gives "One source".
    StoryOnMapCardWithMedia(
        story = story.copy(type = ItemType.EVENT_DEFAULT),
        position = null,
        created = "",
        updated = "",
        sources = if (story.sourceCount > 1) "Many sources" else "One source",
        onClick = {},
        onSourceClick = {},
        onDirectionsClick = {},
    )
}
