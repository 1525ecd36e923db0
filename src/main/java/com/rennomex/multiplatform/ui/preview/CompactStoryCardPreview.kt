/*
 * Renders a design-time preview of CompactStoryCard, fed a sample story built by getDefaultStory
 * for the EVENT_COMPACT item type, with inert callbacks.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.views.ItemType

@Preview
@Composable
fun CompactStoryPreview() {
    val story = getDefaultStory(ItemType.EVENT_COMPACT)
    // The third argument is passed positionally as null, and both click lambdas ignore their
    // argument, so taps in the preview do nothing.
    CompactStoryCard(
        story = story,
        fixedContainerWidth = 0,
        null,
        onClickImage = { value -> },
        onClickWhyButton = { story -> },
        progressIcon = "",
        upDownArrowIcon = ""
    )
}
