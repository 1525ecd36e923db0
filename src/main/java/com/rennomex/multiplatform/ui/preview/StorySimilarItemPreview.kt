/*
 * Renders the similar-story card for each Story from StoryPreviewProvider inside
 * GroundKmpAppTheme. The timestamps are empty, there is no position and the click handlers do
 * nothing.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.preview.StoryPreviewProvider
import com.rennomex.multiplatform.ui.compose.story.StorySimilarCardWithMedia
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType

@Preview
@Composable
fun StorySimilarPreview(
    @PreviewParameter(StoryPreviewProvider::class) story: Story
) {
    GroundKmpAppTheme {
        // Copying with imageUrl = null shows the card as it looks without an image. The type is
        // fixed to EVENT_DEFAULT, whatever type the provided story had.
        StorySimilarCardWithMedia(
            story = story.copy(type = ItemType.EVENT_DEFAULT, imageUrl = null),
            updated = "",
            created = "",
            position = null,
            onClick = { },
            onSourceClick = {},
            onDirectionsClick = {},
        )
    }
}
