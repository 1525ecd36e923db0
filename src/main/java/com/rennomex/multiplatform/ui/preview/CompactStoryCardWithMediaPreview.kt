/*
 * Renders a design-time preview of CompactStoryCardWithMedia, fed a sample story built by
 * getDefaultStory for the EVENT_SMALL item type, with inert callbacks.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.views.ItemType

@Preview
@Composable
fun CompactStoryWithMediaPreview() {
    val story = getDefaultStory(ItemType.EVENT_SMALL)
    // The third argument is passed positionally as null, and all three click lambdas ignore their
    // argument, so image, why-button and gallery taps do nothing here.
    CompactStoryCardWithMedia(
        story = story,
        fixedContainerWidth = 0,
        null,
        onClickImage = { value -> },
        onClickWhyButton = { text -> },
        onGallerything = { story_ -> },
        progressIcon = "",
        upDownArrowIcon = ""
    )
}
