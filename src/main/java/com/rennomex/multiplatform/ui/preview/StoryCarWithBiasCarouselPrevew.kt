/*
 * Renders two story cards with bias carousels, one above the other, for the Compose preview. Both
 * cards come from the same default story with its media replaced, and all their click handlers do
 * nothing. StoryWithBiasCarouselPreview draws the same content inside the app theme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Stacks two identical cards with an 8 dp gap, so the preview shows how neighbouring carousel
 * cards line up.
 */
@Preview
@Composable
fun storyCarouselContent() {
    Column {
        // Event Bias Carousel
        val storyOne = getDefaultStory(ItemType.EVENT_BIAS_CAROUSEL).copy(media = StoryMedia("", false, true, 0, 0))
        // Every handler is an empty lambda, so taps in the preview change nothing; the last three
        // arguments are passed by position.
        StoryCardWithBiasCarousel(
            story = storyOne,
            itemLimit = 0,
            indexColorScheme = null,
            storyClickHandler = {},
            interestClickHandler = {},
            eventClickHandler = {},
            afterCarouselClickHandler = {},
            null,
            "",
            ""
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Built the same way as storyOne, so both cards get equal input and any visual difference
        // comes from the card itself.
        val storyTwo = getDefaultStory(ItemType.EVENT_BIAS_CAROUSEL).copy(media = StoryMedia("", false, true, 0, 0))
        StoryCardWithBiasCarousel(
            story = storyTwo,
            itemLimit = 0,
            indexColorScheme = null,
            storyClickHandler = {},
            interestClickHandler = {},
            eventClickHandler = {},
            afterCarouselClickHandler = {},
            null,
            "",
            ""
        )
    }
}

@Preview
@Composable
fun StoryWithBiasCarouselPreview() {
    // The theme wrapper gives the shared content the same colors and typography as at runtime.
    GroundKmpAppTheme {
        storyCarouselContent()
    }
}
