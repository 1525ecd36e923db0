/*
 * Previews BlindspotStoryCardWithCarousel using the default story built for the
 * EVENT_BIAS_CAROUSEL item type.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.views.ItemType

@Preview
@Composable
fun BlindspotStoryCardWithCarouselPreview() {
    val story = getDefaultStory(itemType = ItemType.EVENT_BIAS_CAROUSEL)

    // Apart from the story, every argument is a zero, a null, an empty string or an empty lambda,
    // so clicks and selections do nothing.
    BlindspotStoryCardWithCarousel(
        story,
        0,
        null,
        null,
        onStoryClick = {},
        onInterestClick = {},
        onTopicSelected = {},
        onStorySelected = {},
        "",
        "")

}
