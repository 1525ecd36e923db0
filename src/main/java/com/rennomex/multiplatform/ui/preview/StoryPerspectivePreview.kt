/*
 * Renders a perspective story section in preview from a hand-built StoryPerspectiveUiItem whose
 * three source lists come from getSampleSource. The @Preview function builds the item and passes
 * it straight to StoryPerspectiveCompose, and the second function shows that same content inside
 * GroundKmpAppTheme, so both paths display identical data.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.compose.story.StoryPerspectiveCompose
import com.rennomex.multiplatform.ui.domain.story.StoryPerspectiveUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun perspectivePreviewContent() {
    // The loading list uses sample indices 0 to 4, while empty and static both use 0 to 2, so the
    // preview feeds lists of different lengths (five against three) into the three states.
    val item = StoryPerspectiveUiItem(
        itemType = ItemType.PERSPECTIVE,
        title = "",
        intent = "acrossTheSpectrum",
        loading = listOf(
            getSampleSource(0),
            getSampleSource(1),
            getSampleSource(2),
            getSampleSource(3),
            getSampleSource(4)
        ),
        empty = listOf(
            getSampleSource(0),
            getSampleSource(1),
            getSampleSource(2)
        ),
        static = listOf(
            getSampleSource(0),
            getSampleSource(1),
            getSampleSource(2)
        )
    )
    StoryPerspectiveCompose(
        storyPerspectiveUiItem = item
    )
}

@Composable
fun StoryPerspectiveComposePreview() {
    // Wrapped in the app theme so the shared preview content renders with runtime styling.
    GroundKmpAppTheme { perspectivePreviewContent() }
}
