/*
 * Previews the location-carousel story card. It uses the default story created with type
 * EVENT_LOCATION_CAROUSEL and placeholder media. Interactions go to empty private handlers that
 * are named apart from the other preview's handlers.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType

@Preview(showBackground = true)
@Composable
fun StoryWithLocationCarouselPreview() {
    // Here the type is passed to getDefaultStory rather than set in copy. The media is a
    // placeholder with an empty URL and zero size.
    val story = getDefaultStory(type = ItemType.EVENT_LOCATION_CAROUSEL).copy(
        imageUrl = StoryMedia(
            imageUrl = "",
            height = 0,
            width = 0,
            placeholder = true,
            optInMedia = false
        )
    )
    // The unnamed null follows seven arguments that sit in their own positions. Kotlin therefore
    // binds it to the eighth declared parameter, so reordering the arguments above it would change
    // its target.
    StoryCardWithLocationCarousel(
        story,
        position = 0,
        carouselTitle = null,
        storyClicked = ::onCarouselStoryClicked,
        interestClicked = ::onCarouselInterestClicked,
        textSelected = ::onCarouselTextSelected,
        storyCardClicked = ::onCarouselStoryCardClicked,
        null,
        storyCardGroupConfiguration = "",
        storyCardGroupConfigurationArticle = ""
    )
}

private fun onCarouselStoryClicked(parameters: StoryClickParameters) {

}

private fun onCarouselInterestClicked(parameters: InterestClickParameters) {

}

private fun onCarouselTextSelected(text: String) {

}

private fun onCarouselStoryCardClicked(story: Story) {

}
